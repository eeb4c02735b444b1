package com.bokecc.sskt.base.common.network.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 切换推流平台，成功时带回直播ID
 */
public class SwitchPlatformRequest extends CCBaseRequest<String> implements RequestListener {

    public SwitchPlatformRequest(String roomId, String sessionId, int platform, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        params.put("platform", platform);
        onPost(NetConfig.BASE_URL + "/api/live/switch_platform", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.getString("liveId");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess((String) data);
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
     * 切回默认平台
     */
    public SwitchPlatformRequest(String roomId, String sessionId, CCRequestCallback<String> callback) {
        this(roomId, sessionId, 0, callback);
    }
}
