/*
 * Posts a raise-hand event for a user in a room and live session, and forwards the unparsed JSON
 * reply to the callback. The type is fixed to long_hand with record set to true, and the endpoint
 * is built from the client's base URL when the request is constructed.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class RaiseHandRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The given user id and name are sent as the hand-raiser fields, next to the room and live
     * ids.
     */
    public RaiseHandRequest(String user_id, String user_name, String room_id, String live_id, CCRequestCallback requestCallback) {
        super(requestCallback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("hand_user_id", user_id);
        params.put("hand_user_name", user_name);
        params.put("room_id", room_id);
        params.put("live_id", live_id);
        params.put("type", "long_hand");
        params.put("record", true);
        String url;
        // The base URL is read from the CCAtlasClient singleton at construction, so it has to be
        // set before this request is built.
        url = CCAtlasClient.getInstance().getBaseUrl() + "/cloudclass-core-api/api/user/interactive/raiseHand";
        onPost(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseBody(jsonObject);
    }

    /**
     * Returns the reply unchanged, although it declares that it can throw.
     */
    public JSONObject parseBody(JSONObject resposeObject) throws Exception {
        return resposeObject;
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,37, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the reply object to the callback as it is.
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,38, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures reach the callback with their code and message unchanged.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }
}
