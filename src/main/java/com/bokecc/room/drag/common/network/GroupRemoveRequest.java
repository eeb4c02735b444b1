/*
 * Asks the server to take a user out of a room's group. The constructor puts roomId and userId
 * into a map and sends it through the base class's onGet, with this object as listener. Success
 * and failure are relayed to the constructor's callback, and the body passes through as plain
 * JSON.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.config.Config;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class GroupRemoveRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupRemoveRequest(String roomId, String userId, CCRequestCallback responseListener) {
        super(responseListener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        onGet(Config.HOST + "/cloudclass-core-api/api/group/remove", map, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // When a patch on changeQuickRedirect reports isSupported, it has handled the call and the
        // callback is not invoked here.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 74,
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
    public Object onParserBody(JSONObject jsonObject) {
        return jsonObject;
    }

}
