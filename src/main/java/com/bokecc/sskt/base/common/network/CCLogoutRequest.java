/*
 * Posts a logout for a token and yields the whole response body as JSON text, because no single
 * field of it is picked out.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退出登录
 */
public class CCLogoutRequest extends CCBaseRequest<String> {

    public CCLogoutRequest(String token, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        onPost(NetConfig.BASE_URL + "/api/room/logout", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
