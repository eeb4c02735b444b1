/*
 * Creating it immediately posts roomId, operatorId and userId to the certain path; there is no
 * separate send step. The callback receives the response as a String.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同意学生的举手，让其上麦
 */
public class CertainHandupRequest extends CCBaseRequest<String> {

    public CertainHandupRequest(String roomId, String operatorId, String userId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("operatorId", operatorId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/certain", params, this);
    }

    /**
     * Passes the response JSON back as its text, unparsed, so any field check such as success or
     * failure is left to the code that handles the callback.
     */
    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
