/*
 * Fetches the token for the message connection. The constructor puts the session and room ids into
 * a parameter map and starts a GET to "/api/im/token" under NetConfig.BASE_URL, passing itself as
 * the handler. onParserBody turns the reply's JSON into a MqttTokenResponse.
 */
package com.bokecc.sskt.base.service.mqtt;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消息连接的令牌
 */
public class MqttTokenRequest extends CCBaseRequest<MqttTokenResponse> {

    public MqttTokenRequest(String sessionId, String roomId, CCRequestCallback<MqttTokenResponse> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/im/token", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getString throws when the body has no "token" key, and the throws clause lets that
        // exception leave the method rather than yield a response with a missing token.
        return new MqttTokenResponse(jsonObject.getString("token"));
    }
}
