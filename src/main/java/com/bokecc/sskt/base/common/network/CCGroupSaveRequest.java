/*
 * Posts the group layout of a room together with action, status, token, user, session and live
 * ids; the list of CCGroupInfo travels as a single field holding its Gson JSON text.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保存分组
 */
public class CCGroupSaveRequest extends CCBaseRequest<JSONObject> {

    public CCGroupSaveRequest(int action, int groupStatus, String roomId, String token, String userId, String sessionId, String liveId, List<CCGroupInfo> groups, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("groupStatus", groupStatus);
        params.put("roomId", roomId);
        params.put("token", token);
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("liveId", liveId);
        // The server receives the groups as one JSON string: an empty list becomes "[]" and a null
        // list becomes "null".
        params.put("groups", new Gson().toJson(groups));
        onPost(NetConfig.BASE_URL + "/api/group/save", params, this);
    }
}
