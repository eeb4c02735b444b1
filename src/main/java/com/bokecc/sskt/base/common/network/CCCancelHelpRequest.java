package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消分组求助
 */
public class CCCancelHelpRequest extends CCBaseRequest<JSONObject> implements RequestListener {

    public CCCancelHelpRequest(String helpId, String userId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("helpId", helpId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/group/help/cancel", params, this);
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
            callback.onSuccess((JSONObject) data);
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
