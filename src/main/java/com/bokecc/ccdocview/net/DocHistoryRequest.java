/*
 * Fetches view info for a room with a GET whose query carries the room id, plus the user id and
 * session id read from the CCAtlasClient singleton. The request starts in the constructor with
 * this object as listener. The parser reduces the reply to its datas.meta object. The success and
 * failure hooks forward that object, or the code and message, to a callback held here, skipping it
 * when null.
 */
package com.bokecc.ccdocview.net;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DocHistoryRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held here rather than passed to the base class, so the hooks below read this field; it may
     * be null, and both uses check it.
     */
    private final CCRequestCallback<JSONObject> callback;

    public DocHistoryRequest(String roomId, CCRequestCallback<JSONObject> callback) {
        this.callback = callback;
        final Map<String, Object> map = new HashMap<>();
        final CCAtlasClient cCAtlasClient = CCAtlasClient.getInstance();
        map.put("roomid", roomId);
        map.put("userid", cCAtlasClient.getUserId());
        map.put("key", CCAtlasClient.getInstance().getmSessionId());
        onGet("https://view.cloudservice.example/api/view/info", map, this);
    }


    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 423, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Only a body with success true and a non-null datas sets responseCode to 0; the return is
        // datas.meta, which optJSONObject gives as null when meta is absent.
        if (data.optBoolean("success")) {
            JSONObject datas = data.optJSONObject("datas");
            if (datas != null) {
                DocHistoryRequest.this.responseCode = 0;
                return datas.optJSONObject("meta");
            }
        } else {
            // On failure the server's msg becomes responseMessage, or an empty string when msg is
            // missing; success true with no datas returns null without touching either field.
            responseMessage = data.optString("msg");
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 424, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("DocHistoryRequest", "onRequestSuccess");
        if (callback != null) {
            callback.onSuccess((JSONObject) data);
        }
    }

    @Override
    public void onRequestFailed(int responseCode, String responseMessage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(responseCode), responseMessage}, this, changeQuickRedirect, false, 425, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("DocHistoryRequest", "onRequestFailed=" + responseCode);
        if (callback != null) {
            callback.onFailure(responseCode, responseMessage);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object meta) {
        return false;
    }
}
