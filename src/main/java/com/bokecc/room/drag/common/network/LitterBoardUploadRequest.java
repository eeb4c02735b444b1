/*
 * Uploads pending drawings from the small board. The constructor turns each pending item into a
 * JSON record, puts the array under "value" beside the activity id, and posts it at once.
 * getRequestHeaders adds the interactive token to the base headers. The reply goes to the callback
 * as raw text, and a failure passes its code and message straight through.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LitterBoardUploadRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only for the header that getRequestHeaders adds.
     */
    private String interactiveToken;

    public LitterBoardUploadRequest(String liveId, List<LitterBoardDrawView.PendingItem> pendingItems, String interactiveToken, CCRequestCallback<String> callback) {
        super(callback);
        this.interactiveToken = interactiveToken;
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", liveId);
        try {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < pendingItems.size(); i++) {
                LitterBoardDrawView.PendingItem pendingItem = pendingItems.get(i);
                JSONObject item = new JSONObject();
                item.put("type", pendingItem.getType());
                item.put("viewerid", CCAtlasClient.getInstance().getUserIdInPusher());
                // Joins live id, pusher user id and the current time in milliseconds with
                // underscores; live L, user U at 1234 ms gives L_U_1234. Two items built in the
                // same millisecond share one msgid.
                item.put("msgid", CCAtlasClient.getInstance().getInteractBean().getLiveId() + "_" + CCAtlasClient.getInstance().getUserIdInPusher() + "_" + Tools.getCurrentTimeMillis());
                // The path id when it is non-null and non-empty, otherwise the item's type string.
                item.put("rid", pendingItem.getCoursewareInfo().getPathId() != null && pendingItem.getCoursewareInfo().getPathId().length() != 0 ? pendingItem.getCoursewareInfo().getPathId() : pendingItem.getType());
                JSONObject dataJson;
                // Calling equals on the literal keeps a null type from throwing. Any type other
                // than delete or wheel takes the general JSON object.
                if ("delete".equals(pendingItem.getType())) {
                    dataJson = pendingItem.getCoursewareInfo().getDeleteJsonObject();
                } else if ("wheel".equals(pendingItem.getType())) {
                    dataJson = pendingItem.getCoursewareInfo().getWheelJsonObject();
                } else {
                    dataJson = pendingItem.getCoursewareInfo().getJsonObject();
                }
                item.put("data", dataJson);
                arr.put(item);
            }
            // "value" is set only after every item succeeds. If any put throws, the catch below
            // logs it and the post still goes out without "value".
            params.put("value", arr);
            Tools.log("LitterBoardUploadRequest", arr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Tools.handleException(Arrays.toString(e.getStackTrace()));
        }
        // Fixed absolute URL rather than the CCAtlasClient base URL.
        onPost("https://whiteboard.service.example/whiteboard/draw", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) {
        // The body is handed on unparsed, as its text (the callback takes a String).
        return body.toString();
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 83, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> stringStringMap = super.getRequestHeaders();
        // The token is written into the map the base class returns, so that map must accept new
        // entries.
        stringStringMap.put("interactive-token", interactiveToken);
        return stringStringMap;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 84, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
