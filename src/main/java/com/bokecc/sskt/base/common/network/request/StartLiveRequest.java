/*
 * Posts roomId, sessionId, the record flag and callbackData to the live/start endpoint when
 * constructed, and reduces the parsed reply to its liveId string.
 */
package com.bokecc.sskt.base.common.network.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开始上课，成功时带回直播ID
 */
public class StartLiveRequest extends CCBaseRequest<String> {

    public StartLiveRequest(String roomId, String sessionId, int record, String callbackData, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        params.put("record", record);
        params.put("callbackData", callbackData);
        onPost(NetConfig.BASE_URL + "/api/live/start", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getString throws JSONException when liveId is absent, so such a reply raises an error
        // from this method instead of yielding null or an empty string.
        return jsonObject.getString("liveId");
    }
}
