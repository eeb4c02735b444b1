/*
 * Posts a reward for a user in a room; the response stays a raw JSONObject because no parsing is
 * overridden here.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 给学生发奖励
 */
public class CCKeyRewardRequest extends CCBaseRequest<JSONObject> {

    public CCKeyRewardRequest(String userId, String roomId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        onPost(NetConfig.BASE_URL + "/api/room/reward", params, this);
    }
}
