/*
 * Fetches the reward history of one live session in a room; no parsing is overridden, so the
 * result stays the raw JSONObject described below.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本场直播的奖励记录：{"total_cup":{userId:奖杯数},"total_flower":{userId:鲜花数}}
 */
public class CCRewardRequest extends CCBaseRequest<JSONObject> {

    public CCRewardRequest(String roomId, String liveId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        onGet(NetConfig.BASE_URL + "/api/room/reward/history", params, this);
    }
}
