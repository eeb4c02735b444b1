/*
 * Fetches room information either by room id or by class code and maps the response onto
 * CCRoomInfo with Gson. Both constructors call the same endpoint and differ only in the single
 * parameter they send.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间信息
 */
public class CCRoomInfoRequest extends CCBaseRequest<CCRoomInfo> {

    public CCRoomInfoRequest(String roomId, CCRequestCallback<CCRoomInfo> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CCRoomInfo.class);
    }

    /**
     * 按课堂码查询
     */
    public CCRoomInfoRequest(int classCode, CCRequestCallback<CCRoomInfo> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("classCode", classCode);
        onGet(NetConfig.BASE_URL + "/api/room/info", params, this);
    }
}
