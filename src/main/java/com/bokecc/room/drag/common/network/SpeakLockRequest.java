/*
 * Sends a lock or unlock of a user's speaking to the server and reports the outcome. The
 * constructor posts userid, roomid and lock through onPost, with this object as listener, and the
 * listener methods forward to the callback. The response body is passed on as the raw JSONObject.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class SpeakLockRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeakLockRequest(String userId, String groupNo, boolean lock,
                               CCRequestCallback responseListener) {
        super(responseListener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        // The groupNo argument is sent under the key roomid.
        map.put("roomid", groupNo);
        // The boolean goes into the map as a Boolean; how it appears in the request is up to
        // onPost.
        map.put("lock", lock);
        onPost("https://api.classroom.example/api/user/speak/lock", map, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 63, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 64,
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
        return parseResponse(jsonObject);
    }

    public JSONObject parseResponse(JSONObject jsonObject) {
        return jsonObject;
    }
}
