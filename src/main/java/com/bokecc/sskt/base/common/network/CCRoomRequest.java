package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间全量数据（在线用户、设置序号等）
 */
public class CCRoomRequest extends CCBaseRequest<JSONObject> implements RequestListener {

    public CCRoomRequest(String roomId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        onGet(NetConfig.BASE_URL + "/api/room/context", params, this);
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
