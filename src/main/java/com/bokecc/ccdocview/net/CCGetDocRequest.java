/*
 * Sends a GET to a caller-given URL as soon as it is built and names itself as the listener, so
 * every outcome comes back through its own methods. The parser always returns the whole JSON body
 * as a string and sets responseCode to 0 only when result reads CONVERT or OK; success and failure
 * go straight to the callback stored by the base class.
 */
package com.bokecc.ccdocview.net;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.Map;

import org.json.JSONObject;

public class CCGetDocRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CCGetDocRequest(String url, Map map, CCRequestCallback<String> callback) {
        super(callback);
        // super must run first so the inherited callback field is set before any response can
        // reach onRequestSuccess or onRequestFailed.
        onGet(url, map, this);
    }

    @Override
    public String onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 420, new Class[]{JSONObject.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = jsonObject.optString("result");
        // optString gives an empty string for a missing result, so such a body takes this branch
        // and responseCode keeps whatever value it had.
        if (!(result.equals("CONVERT") || result.equals("OK"))) {
            return jsonObject.toString();
        }
        CCGetDocRequest.this.responseCode = 0;
        return jsonObject.toString();
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object meta) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 421, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int responseCode, String responseMessage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(responseCode), responseMessage}, this, changeQuickRedirect, false, 422, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(responseCode, responseMessage);
    }

    @Override
    public void onRequestCancel() {
    }
}
