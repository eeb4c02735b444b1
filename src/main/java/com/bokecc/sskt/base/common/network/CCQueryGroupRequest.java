package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询自己所在的分组
 */
public class CCQueryGroupRequest extends CCBaseRequest<CCGroupBean> implements RequestListener {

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

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess((CCGroupBean) data);
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    /**
     * 结果不再交给回调
     */
    public void cancleRequest() {
        callback = null;
    }
}
