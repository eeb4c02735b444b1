/*
 * Posts a roll-call sign-in for a rollcall id in a room and live session; the response type stays
 * a raw JSONObject.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 点名签到
 */
public class CCSignInRequest extends CCBaseRequest<JSONObject> {

    public CCSignInRequest(String roomId, String liveId, String rollcallId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        params.put("rollcallId", rollcallId);
        onPost(NetConfig.BASE_URL + "/api/interactive/roll_call/sign_in", params, this);
    }
}
