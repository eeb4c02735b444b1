/*
 * Sends a GET for a room's auditor list as soon as the object is constructed. With no parsing
 * override, the callback receives the whole response JSONObject.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间旁听用户列表
 */
public class CCAuditListRequest extends CCBaseRequest<JSONObject> {

    public CCAuditListRequest(String roomId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/auditors", params, this);
    }
}
