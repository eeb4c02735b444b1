/*
 * Requests an interactive component token for one account in one room, with a GET sent from the
 * constructor, and reduces the reply to the token string. The token is handed to the callback
 * unchanged, and a failure passes its code and message straight through.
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

public class ComponentTokenRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentTokenRequest(String userId, String roomId, CCRequestCallback callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        // The URL is a fixed absolute address, not CCAtlasClient's base URL as in
        // AudienceListRequest. The path matches RoomConstants.COMPONENT_TOKEN_PATH but does not
        // use that constant.
        onGet("https://api.service.example/cloudclass-core-api/api/interactive/component/token", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // Parsing goes through parseToken, so that method's patch index (75) also covers this
        // step.
        return parseToken(body);
    }

    /**
     * Returns an empty string both for a null body and for a body without "token", since optString
     * gives "" for a missing key. Callers cannot tell these two cases apart.
     */
    public String parseToken(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 75, new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (jsonObject != null) {
            return jsonObject.optString("token");
        } else {
            return "";
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 76, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 77, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
