package com.bokecc.sskt.base.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保存分组
 */
public class CCGroupSaveRequest extends CCBaseRequest<JSONObject> implements RequestListener {

    public CCGroupSaveRequest(int action, int groupStatus, String roomId, String token, String userId, String sessionId, String liveId, List<CCGroupInfo> groups, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("groupStatus", groupStatus);
        params.put("roomId", roomId);
        params.put("token", token);
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("liveId", liveId);
        params.put("groups", new Gson().toJson(groups));
        onPost(NetConfig.BASE_URL + "/api/group/save", params, this);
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
