/*
 * Requests the live document info for a room, user and live session and delivers the whole
 * response body as a string. Unlike the other requests, it does not give a callback to the base
 * class. Instead it keeps its own LiveInfoCallback, and the success path turns the parsed
 * JSONObject into text before passing it on.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.CCBaseRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class DocumentLiveInfosRequest extends CCBaseRequest implements RequestListener{
    public DocumentLiveInfosRequest(String roomId, String userid, String liveId,
                                LiveInfoCallback<String> callback) {
        // Stored before onGet so the listener methods can reach it. Both callback calls check it
        // for null, so a null callback simply drops the result.
        this.liveInfoCallback = callback;
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userid", userid);
        params.put("liveId", liveId);
        onGet(ApiPaths.eventHost + "/api/documents/live/infos", params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 26,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        Tools.log("CCGetAllDialogRequest", "onRequestSuccess");
        if (liveInfoCallback != null) {
            liveInfoCallback.onSuccess(t.toString());
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 27,
                new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (liveInfoCallback != null) {
            liveInfoCallback.onFailure(code, msg);
        }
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
        // No status check happens here: any parsed body is returned as it is, with responseCode
        // set to 0.
        responseCode = 0;
        return data;
    }

    LiveInfoCallback<String> liveInfoCallback;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback shape used only by this request; it is used with T as String, carrying the body's
     * JSON text.
     */
    public interface LiveInfoCallback<T> {
        void onSuccess(T t);

        void onFailure(int code, String message);
    }
}
