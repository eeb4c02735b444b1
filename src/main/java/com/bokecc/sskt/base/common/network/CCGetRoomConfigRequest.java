/*
 * Fetches a room's configuration, maps it onto CCRoomConfig with Gson, and then attaches the
 * preview_document object taken from the raw body.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间配置
 */
public class CCGetRoomConfigRequest extends CCBaseRequest<CCRoomConfig> {

    public CCGetRoomConfigRequest(String roomId, CCRequestCallback<CCRoomConfig> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/config", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        CCRoomConfig config = new Gson().fromJson(jsonObject.toString(), CCRoomConfig.class);
        // optJSONObject gives null when preview_document is absent or is not an object, so the
        // config then holds null instead of failing the parse.
        config.setPreview_document(jsonObject.optJSONObject("preview_document"));
        return config;
    }
}
