/*
 * Posts a rush-answer attempt for a rush id in a room and live session; the response type stays a
 * raw JSONObject.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 抢答
 */
public class CCRushAnswerRequest extends CCBaseRequest<JSONObject> {

    public CCRushAnswerRequest(String rushId, String roomId, String liveId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("rushId", rushId);
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        onPost(NetConfig.BASE_URL + "/api/interactive/rush_answer", params, this);
    }
}
