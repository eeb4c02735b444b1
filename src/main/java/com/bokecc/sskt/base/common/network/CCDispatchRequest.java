/*
 * Asks for the region dispatch data of a user id and maps the whole response body onto a
 * CCCityListSet with Gson.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCCityListSet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按用户调度所在地区的接口域名
 */
public class CCDispatchRequest extends CCBaseRequest<CCCityListSet> {

    public CCDispatchRequest(String userId, CCRequestCallback<CCCityListSet> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        onGet(NetConfig.BASE_URL + "/api/dispatch", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // Gson fills only the fields that CCCityListSet declares and ignores any other keys in the
        // body.
        return new Gson().fromJson(jsonObject.toString(), CCCityListSet.class);
    }
}
