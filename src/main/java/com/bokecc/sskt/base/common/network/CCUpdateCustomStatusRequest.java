/*
 * Posts a custom status for a target user in a room and yields the full response body as JSON
 * text.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 更新用户的自定义状态
 */
public class CCUpdateCustomStatusRequest extends CCBaseRequest<String> {

    public CCUpdateCustomStatusRequest(String targetId, String roomId, int status, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("roomId", roomId);
        params.put("status", status);
        onPost(NetConfig.BASE_URL + "/api/room/custom_status", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // toString serialises the whole body, so the result carries every field and callers pick
        // out what they need.
        return jsonObject.toString();
    }
}
