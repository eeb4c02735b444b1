/*
 * Sends a caller-supplied parameter map as a POST to the room speak-setting endpoint as soon as
 * the object is constructed. The outcome goes to the given callback.
 */
package com.bokecc.sskt.base.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 房间连麦设置（参数由调用方给出）
 */
public class MapRequest extends CCBaseRequest<Object> {

    public MapRequest(Map<String, Object> map, CCRequestCallback<Object> callback) {
        super(callback);
        // A shallow copy: later changes to the caller's map do not alter these params. A null map
        // throws NullPointerException here.
        Map<String, Object> params = new HashMap<>(map);
        onPost(NetConfig.BASE_URL + "/api/room/speak/setting", params, this);
    }
}
