/*
 * Posting happens in the constructor: roomId, userId and teacherId go to the down path, and the
 * callback receives a String.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 让学生下麦
 */
public class DownUserRequest extends CCBaseRequest<String> {

    public DownUserRequest(String roomId, String userId, String teacherId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("teacherId", teacherId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/down", params, this);
    }

    /**
     * No field is checked or extracted; the full response object comes back as JSON text, so the
     * caller has to judge the outcome from it.
     */
    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
