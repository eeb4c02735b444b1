/*
 * Sends text for machine translation, letting the server detect the source language and asking for
 * output in "zh", then maps the reply onto a CCTranslateBean with Gson. The request is a POST with
 * itself as listener. onParserBody calls parseTranslation, and the success and failure overrides
 * forward to the callback once PatchProxy declines the call.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CCTranslateBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class TranslateRequest extends CCBaseRequest implements RequestListener {
    public TranslateRequest(String sourceText, CCRequestCallback<CCTranslateBean> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sourceText", sourceText);
        // source "auto" leaves language detection to the server; target is fixed, so every call
        // asks for a translation into "zh".
        params.put("source", "auto");
        params.put("target", "zh");
        onPost("https://api.classroom-cloud.example/openapi/text/translate", params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 10,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 11,
                new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object originalResult) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        return parseTranslation(data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public CCTranslateBean parseTranslation(JSONObject value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 9,
                new Class[]{JSONObject.class}, CCTranslateBean.class);
        if (result.isSupported) {
            return (CCTranslateBean) result.result;
        }

        // Re-serialises the JSONObject and lets Gson fill the bean. Keys with no matching field
        // are ignored, and fields with no matching key keep their default values.
        return new Gson().fromJson(value.toString() ,CCTranslateBean.class);
    }
}
