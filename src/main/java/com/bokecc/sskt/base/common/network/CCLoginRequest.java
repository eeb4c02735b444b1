/*
 * Posts room login data (room, user, role, nickname, password and custom info) and yields the
 * token string taken from the response.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录房间，成功时带回登录令牌
 */
public class CCLoginRequest extends CCBaseRequest<String> {

    public CCLoginRequest(String roomId, String userId, int role, String nickname, String password, String customInfo, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("role", role);
        params.put("nickname", nickname);
        params.put("password", password);
        params.put("customInfo", customInfo);
        onPost(NetConfig.BASE_URL + "/api/room/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getString throws when token is absent, so a body without a token fails the parse instead
        // of producing a value.
        return jsonObject.getString("token");
    }
}
