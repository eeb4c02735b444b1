package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开关学生提问
 */
public class CCSwitchAllowQuestionRequest extends CCBaseRequest<Object> implements RequestListener {

    public CCSwitchAllowQuestionRequest(String sessionId, String roomId, int allowQuestion, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("allowQuestion", allowQuestion);
        onPost(NetConfig.BASE_URL + "/api/room/question/allow", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess((Object) data);
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
