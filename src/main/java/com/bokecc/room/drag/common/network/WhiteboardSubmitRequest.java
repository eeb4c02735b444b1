/*
 * Submits a user's whiteboard work for an interactive activity. The constructor keeps the token
 * and sends activityId through onGet, with this object as listener. getRequestHeaders adds the
 * token to the base headers. After onParserBody resets responseCode, the reply reaches the
 * callback as the raw JSONObject.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WhiteboardSubmitRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only for the request header; it is never sent as a query parameter.
     */
    private String interactiveToken;

    public WhiteboardSubmitRequest(String activityId, String interactiveToken,
                           CCRequestCallback responseListener) {
        super(responseListener);
        this.interactiveToken = interactiveToken;
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        onGet("https://interactive-whiteboard.classroom.example/whiteboard/user/submit", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // If a patch on changeQuickRedirect reports isSupported, its map is returned instead, and
        // the token is not added here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> headers = super.getRequestHeaders();
        // The header name here is interactive-token, not the interactiveServerToken name used by
        // the dice requests.
        headers.put("interactive-token", interactiveToken);
        return headers;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 69, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 70,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {}

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseSubmitResponse(jsonObject);
    }

    /**
     * Sets the base class's responseCode to 0 for every parsed reply, then returns the body as it
     * came.
     */
    public JSONObject parseSubmitResponse(JSONObject jsonObject) {
        responseCode = 0;
        return jsonObject;
    }
}
