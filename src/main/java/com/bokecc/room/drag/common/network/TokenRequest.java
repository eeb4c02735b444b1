/*
 * Requests the drawing-board token for an account and session with a GET, and passes the token
 * string to the callback. onParserBody pulls the token field out through parseToken, and
 * onRequestSuccess forwards the result unchanged. Failures are forwarded with their code and
 * message.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class TokenRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TokenRequest(String accountId, String sessionId, CCRequestCallback requestCallback) {
        super(requestCallback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("sessionId", sessionId);
        String url = "https://api.classroom.example/cloudclass-core-api/api/interactive/token";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseToken(jsonObject);
    }

    /**
     * 画笔模块-获取画板token
     */
    public String parseToken(JSONObject resposeObject) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{resposeObject},this,changeQuickRedirect,false,39, new Class[]{JSONObject.class}, String.class);
        // When PatchProxy reports the call as supported, its result is returned. Otherwise a null
        // reply gives an empty string, and a reply without a token field also gives an empty
        // string because optString defaults to that, so this path never returns null.
        return r.isSupported ? (String)r.result : (resposeObject != null ? resposeObject.optString("token") : "");
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        // Returns false for every code and adds no handling of its own.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,40, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The token string is passed to the callback as a plain Object.
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,41, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures go to the callback with their code and message unchanged.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {

    }
}
