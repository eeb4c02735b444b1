/*
 * Posts a change to one user's switchable setting in a room, along with the user's id and integer
 * role. The setting is named by changeType and its new value by changeValue. The reply is not
 * interpreted: onParserBody turns the body into its JSON text through toResultString. The
 * callback, typed for String, receives that text on success, or the code and message on failure.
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

public class UserSettingChangeRequest extends CCBaseRequest implements RequestListener {
    public UserSettingChangeRequest(String roomId, String userId, int userRole, String changeType, String changeValue, CCRequestCallback<String> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("userRole", userRole);
        params.put("changeType", changeType);
        params.put("changeValue", changeValue);
        // The role is sent as an int, while changeValue is always sent as a String, whatever the
        // setting.
        onPost("https://api.classroom-cloud.example/cloudclass-core-api/api/user/switch_user_setting/change", params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 19,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 20,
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
        return toResultString(data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public String toResultString(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18,
                new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null body becomes an empty string, so this line never returns null. For example,
        // {"ok":true} is passed on as that same text.
        return data == null ? "" : data.toString();
    }
}
