package com.bokecc.sskt.base.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间连麦设置（参数由调用方给出）
 */
public class MapRequest extends CCBaseRequest<Object> implements RequestListener {

    public MapRequest(Map<String, Object> map, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>(map);
        onPost(NetConfig.BASE_URL + "/api/room/speak/setting", params, this);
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
