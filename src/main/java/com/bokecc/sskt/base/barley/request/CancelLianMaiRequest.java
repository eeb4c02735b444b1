/*
 * Posts roomId and userId to the cancel path from its constructor, so creating the object is what
 * sends it; the callback then receives a String.
 */
package com.bokecc.sskt.base.barley.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消连麦（举手或上麦中）
 */
public class CancelLianMaiRequest extends CCBaseRequest<String> {

    public CancelLianMaiRequest(String roomId, String userId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        onPost(NetConfig.BASE_URL + "/api/room/speak/cancel", params, this);
    }

    /**
     * Returns the whole response object as JSON text without picking out any field, so the caller
     * must read success or data from that text.
     */
    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
