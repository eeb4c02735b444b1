package com.bokecc.sskt.base.common.network.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报上麦推流的结果
 */
public class UpdateLianmaiStatusRequest extends CCBaseRequest<Object> implements RequestListener {

    public UpdateLianmaiStatusRequest(int role, String roomId, String liveId, String userId, String streamId, String publishResult, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        params.put("userId", userId);
        params.put("streamId", streamId);
        params.put("publishResult", publishResult);
        onPost(NetConfig.BASE_URL + "/api/room/speak/status", params, this);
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
            callback.onSuccess((Object) data);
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
