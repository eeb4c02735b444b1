/*
 * On construction posts roomId and sessionId to the live/stop endpoint; a parsed reply comes back
 * as its whole JSON text.
 */
package com.bokecc.sskt.base.common.network.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下课
 */
public class StopLiveRequest extends CCBaseRequest<String> {

    public StopLiveRequest(String roomId, String sessionId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        onPost(NetConfig.BASE_URL + "/api/live/stop", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // Returns the entire object as text, so callers read any fields they need themselves.
        return jsonObject.toString();
    }
}
