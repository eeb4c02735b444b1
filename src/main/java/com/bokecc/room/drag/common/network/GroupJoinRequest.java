/*
 * Asks the server to put a user into a numbered group of a room. The constructor builds a map of
 * roomId and groupNo and passes it to the base class's onPost, with this object as listener. The
 * listener methods then relay the outcome to the callback given at construction, handing on the
 * raw JSON body.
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

public class GroupJoinRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupJoinRequest(String roomId, int groupNo, CCRequestCallback responseListener) {
        super(responseListener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("groupNo", groupNo);
        onPost(Config.HOST + "/cloudclass-core-api/api/group/join", map, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // A patch attached through changeQuickRedirect can take over this call. When it reports
        // isSupported, the forward to the callback is skipped.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 72,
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
