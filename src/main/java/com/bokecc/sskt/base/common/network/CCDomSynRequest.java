package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步视频在文档区的位置
 */
public class CCDomSynRequest extends CCBaseRequest<JSONObject> implements RequestListener {

    public CCDomSynRequest(String userId, String streamId, int nowx, int nowy, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("streamId", streamId);
        params.put("nowx", nowx);
        params.put("nowy", nowy);
        onPost(NetConfig.BASE_URL + "/api/room/dom/sync", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess((JSONObject) data);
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
}
