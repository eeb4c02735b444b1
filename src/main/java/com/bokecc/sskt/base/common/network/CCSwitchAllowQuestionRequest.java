/*
 * Posts whether students may ask questions in a room; allowQuestion is sent as an int flag, and
 * the callback is typed Object because no parsing is overridden.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关学生提问
 */
public class CCSwitchAllowQuestionRequest extends CCBaseRequest<Object> {

    public CCSwitchAllowQuestionRequest(String sessionId, String roomId, int allowQuestion, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("allowQuestion", allowQuestion);
        onPost(NetConfig.BASE_URL + "/api/room/question/allow", params, this);
    }
}
