/*
 * Creating this object sends the request: its constructor posts roomId and teacherId to BASE_URL
 * plus the accept path. No onParserBody is overridden here, so the JSONObject the callback
 * receives comes from CCBaseRequest's own parsing.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 学生接受老师的上麦邀请
 */
public class AcceptInviteRequest extends CCBaseRequest<JSONObject> {

    public AcceptInviteRequest(String roomId, String teacherId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("teacherId", teacherId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/accept", params, this);
    }
}
