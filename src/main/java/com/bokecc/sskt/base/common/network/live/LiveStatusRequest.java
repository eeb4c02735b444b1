package com.bokecc.sskt.base.common.network.live;

import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间是否在上课：{"start":..,"liveId":..}
 */
public class LiveStatusRequest extends CCBaseRequest<CCStartBean> {

    public LiveStatusRequest(String roomId, CCRequestCallback<CCStartBean> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/live/status", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CCStartBean.class);
    }
}
