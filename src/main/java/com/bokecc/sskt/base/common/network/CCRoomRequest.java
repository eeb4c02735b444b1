/*
 * Fetches the full context of a room by room id; the response type stays a raw JSONObject because
 * no parsing is overridden.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间全量数据（在线用户、设置序号等）
 */
public class CCRoomRequest extends CCBaseRequest<JSONObject> {

    public CCRoomRequest(String roomId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/context", params, this);
    }
}
