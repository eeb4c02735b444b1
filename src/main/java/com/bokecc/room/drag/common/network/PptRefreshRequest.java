/*
 * Reports the outcome of a PPT refresh by posting a message to a user-control endpoint. The
 * constructor builds the room and session parameters, plus a nested message object filled from the
 * given ids and the PPTRefreshInfo, and then posts it. The reply body is returned unchanged and
 * forwarded to the callback, and failures are forwarded with their code and message.
 */
package com.bokecc.room.drag.common.network;

import android.util.Log;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 PPT刷新上报
 */
public class PptRefreshRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PptRefreshRequest(PPTRefreshInfo dataInfo, String roomId, String sessionId, String type, String userId, String userName
            , int success, CCRequestCallback<JSONObject> requestCallback) {
        super(requestCallback);
        // Everything from building params to calling onPost sits in one try block. Any exception
        // here, such as a null dataInfo, is only logged: no request is sent and the callback is
        // never called.
        HashMap<String, Object> params;
        try {
            params = new HashMap<>();
            params.put("roomId", roomId);
            // broadCast is a fixed 2 on every report.
            params.put("broadCast", 2);
            params.put("sessionId",  sessionId);
            JSONObject jsonMessage = new JSONObject();
            // putOpt skips any key whose value is null, so absent ids are left out of the message
            // rather than sent as null.
            jsonMessage.putOpt("type", type);
            jsonMessage.putOpt("userId", userId);
            jsonMessage.putOpt("userName", userName);
            jsonMessage.putOpt("operatorId", dataInfo.getOperatorId());
            jsonMessage.putOpt("operatorName", dataInfo.getOperatorName());
            jsonMessage.putOpt("userControlId", dataInfo.getUserControlId());
            jsonMessage.putOpt("userName", dataInfo.getUserName());
            // success is written with put, so it is always present, even when it is 0.
            jsonMessage.put("success", success);
            params.put("message", jsonMessage);

            String url = "https://api.classroom.example/cloudclass-core-api/api/common/user/control";
            onPost(url, params, this);
        } catch (Exception e) {
            Log.e("CCPPTRefreshRequest", "PPT上报接口，数据异常！");
        }
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseResponse(jsonObject);
    }

    public JSONObject parseResponse(JSONObject resposeObject) {
        // responseCode is set to 0 before the reply is returned untouched.
        responseCode = 0;
        return resposeObject;
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,51, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,52, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }
}
