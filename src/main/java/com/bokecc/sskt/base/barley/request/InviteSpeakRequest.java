/*
 * Posts roomId, operatorId and userId to the invite path the moment it is constructed. No
 * onParserBody is overridden here, so the callback's JSONObject comes from CCBaseRequest's own
 * parsing.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请学生上麦
 */
public class InviteSpeakRequest extends CCBaseRequest<JSONObject> {

    public InviteSpeakRequest(String roomId, String operatorId, String userId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("operatorId", operatorId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/invite", params, this);
    }
}
