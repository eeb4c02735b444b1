package com.bokecc.sskt.base.service.mqtt;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消息连接的令牌
 */
public class MqttTokenRequest extends CCBaseRequest<MqttTokenResponse> implements RequestListener {

    public MqttTokenRequest(String sessionId, String roomId, CCRequestCallback<MqttTokenResponse> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/im/token", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new MqttTokenResponse(jsonObject.getString("token"));
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess((MqttTokenResponse) data);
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
