/*
 * Posts a video's position in the document area for a user and a stream; nowx and nowy are sent as
 * integers, and no response parsing is overridden here.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步视频在文档区的位置
 */
public class CCDomSynRequest extends CCBaseRequest<JSONObject> {

    public CCDomSynRequest(String userId, String streamId, int nowx, int nowy, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("streamId", streamId);
        params.put("nowx", nowx);
        params.put("nowy", nowy);
        onPost(NetConfig.BASE_URL + "/api/room/dom/sync", params, this);
    }
}
