/*
 * Fetches the IM server list for a token through the shared request base. The constructor stores
 * the callback, then hands the URL, the token parameter and itself to onGet. The overridden hooks
 * forward the outcome: success delivers the whole response body as JSON text, and failure passes
 * the code and message through unchanged.
 */
package com.bokecc.sskt.base.im.net;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取IM服务器地址：{"master":主服务器,"backup":备用服务器,"groupId":分组ID}，原文交给回调
 */
public class ServerAddressRequest extends CCBaseRequest<String> {
    private final GroupImCallback imCallback;

    public ServerAddressRequest(String token, GroupImCallback imCallback) {
        // Assigned before onGet, so the callback is already in place whenever a result arrives.
        this.imCallback = imCallback;
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        onGet(NetConfig.BASE_URL + "/api/im/servers", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        responseCode = 0;
        return jsonObject.toString();
    }

    @Override
    public void onRequestSuccess(Object data) {
        imCallback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        imCallback.onFailure(code, message);
    }
}
