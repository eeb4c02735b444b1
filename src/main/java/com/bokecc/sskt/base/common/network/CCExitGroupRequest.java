/*
 * Posts a group exit for a room id; the callback is typed Object because no parsing of the
 * response is overridden here.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出分组
 */
public class CCExitGroupRequest extends CCBaseRequest<Object> {

    public CCExitGroupRequest(String roomId, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onPost(NetConfig.BASE_URL + "/api/group/exit", params, this);
    }
}
