package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退出分组
 */
public class CCExitGroupRequest extends CCBaseRequest<Object> implements RequestListener {

    public CCExitGroupRequest(String roomId, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onPost(NetConfig.BASE_URL + "/api/group/exit", params, this);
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
