/*
 * Fetches the play URLs of a room for a session and a stream type; no parsing is overridden, so
 * the result type stays JSONObject.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间的拉流地址
 */
public class CCRoomPlayUrlRequest extends CCBaseRequest<JSONObject> {

    public CCRoomPlayUrlRequest(String sessionId, String roomId, String streamType, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("streamType", streamType);
        onGet(NetConfig.BASE_URL + "/api/room/play_url", params, this);
    }
}
