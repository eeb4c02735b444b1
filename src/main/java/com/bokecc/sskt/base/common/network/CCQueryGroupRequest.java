/*
 * Fetches the group that the caller belongs to in a room and maps the response onto CCGroupBean
 * with Gson.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCGroupBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询自己所在的分组
 */
public class CCQueryGroupRequest extends CCBaseRequest<CCGroupBean> {

    public CCQueryGroupRequest(String roomId, CCRequestCallback<CCGroupBean> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/group/query", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CCGroupBean.class);
    }

    /**
     * 结果不再交给回调
     */
    public void cancleRequest() {
        // This only clears the field inherited from CCBaseRequest; it does nothing to the network
        // call that was already started.
        callback = null;
    }
}
