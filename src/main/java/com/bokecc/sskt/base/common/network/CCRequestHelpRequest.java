/*
 * Posts a help request from a group member to the teacher, sending group id, user id and nickname;
 * the response stays a raw JSONObject.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分组中向老师求助
 */
public class CCRequestHelpRequest extends CCBaseRequest<JSONObject> {

    public CCRequestHelpRequest(String groupId, String userId, String nickName, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("nickName", nickName);
        onPost(NetConfig.BASE_URL + "/api/group/help", params, this);
    }
}
