/*
 * Asks the core API whether a roll call, identified by rollcallId, has been checked, and reports
 * the answer as a Boolean. The Boolean type parameter lets onRequestSuccess cast the parsed value
 * and pass it straight to the callback. parseChecked produces that value from the body's checked
 * field.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.config.Config;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class RollCallCheckRequest extends CCBaseRequest<Boolean> implements RequestListener {
    public RollCallCheckRequest(String rollcallId, CCRequestCallback<Boolean> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("rollcallId", rollcallId);
        onGet(Config.HOST + "/cloudclass-core-api/api/interactive/roll_call/check", params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // t must be the Boolean produced by parseChecked for this cast to succeed.
        callback.onSuccess((Boolean) t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 8,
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
        return parseChecked(data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean parseChecked(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6,
                new Class[]{JSONObject.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only a checked value of 1 gives true; 0, 2 or a missing key give false, since optInt
        // falls back to 0. org.json also converts a numeric string, so "1" counts as true.
        return data.optInt("checked") == 1;
    }
}
