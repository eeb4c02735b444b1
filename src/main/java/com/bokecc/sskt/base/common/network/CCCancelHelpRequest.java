/*
 * Posts the cancel of a group help request, sending the help id and the user id as parameters to
 * the group help cancel endpoint under NetConfig.BASE_URL.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消分组求助
 */
public class CCCancelHelpRequest extends CCBaseRequest<JSONObject> {

    public CCCancelHelpRequest(String helpId, String userId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("helpId", helpId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/group/help/cancel", params, this);
    }
}
