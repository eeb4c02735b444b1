/*
 * Fetches a room's announcement and yields the announcement field as a String.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间公告
 */
public class CCRoomMsgRequest extends CCBaseRequest<String> {

    public CCRoomMsgRequest(String roomId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/announcement", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // optString does not throw when announcement is absent, so a room without one still
        // parses.
        return jsonObject.optString("announcement");
    }
}
