/*
 * Its constructor posts roomId and userId to the handup path, so building the object sends the
 * request; the callback receives a String.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 学生举手申请连麦
 */
public class HandsUpRequest extends CCBaseRequest<String> {

    public HandsUpRequest(String roomId, String userId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/handup", params, this);
    }

    /**
     * Returns the entire response object serialised with toString, leaving all interpretation to
     * the code that receives the callback.
     */
    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
