/*
 * Fetches a room's grouping state using room and session ids, and maps the whole response onto
 * CCGroupListInfo with Gson.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间的分组情况
 */
public class CCGroupInfosRequest extends CCBaseRequest<CCGroupListInfo> {

    public CCGroupInfosRequest(String roomId, String sessionId, CCRequestCallback<CCGroupListInfo> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        onGet(NetConfig.BASE_URL + "/api/group/infos", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The body is turned back into text first, because Gson parses from a string here rather
        // than from the org.json object.
        return new Gson().fromJson(jsonObject.toString(), CCGroupListInfo.class);
    }
}
