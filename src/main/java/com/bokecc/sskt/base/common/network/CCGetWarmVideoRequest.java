/*
 * Fetches the warm-up video address for a session, video id and media type, and yields only the
 * url field of the response as a String.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 暖场视频地址
 */
public class CCGetWarmVideoRequest extends CCBaseRequest<String> {

    public CCGetWarmVideoRequest(String sessionId, String videoId, int mediaType, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("videoId", videoId);
        params.put("mediaType", mediaType);
        onGet(NetConfig.BASE_URL + "/api/room/warm_video", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // optString does not throw when url is missing, so a body without that field still counts
        // as parsed.
        return jsonObject.optString("url");
    }
}
