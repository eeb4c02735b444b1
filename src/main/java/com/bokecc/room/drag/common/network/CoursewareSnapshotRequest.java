/*
 * Loads the courseware snapshots recorded for a room's live session and converts each one into a
 * CCCoursewareInfo that carries its own type. The constructor sends room_id and live_id to the
 * event server's snapshot path through onGet, with itself as listener. onParserBody calls
 * parseCoursewareSnapshots, and the success and failure overrides pass results to the callback
 * unchanged. onRequestSuccess, onRequestFailed and parseCoursewareSnapshots each first ask
 * PatchProxy, via changeQuickRedirect, whether a replacement handles the call, and return when it
 * does.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursewareSnapshotRequest extends CCBaseRequest implements RequestListener{
    public CoursewareSnapshotRequest(String roomId, String liveId, CCRequestCallback<List<CCCoursewareInfo>> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        onGet(ApiPaths.eventHost + ApiPaths.snapshotPath, params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 13,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 14,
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
        return parseCoursewareSnapshots(data);
    }

    /**
     * Tag passed to Tools.log. It is an instance field initialiser, so it runs right after
     * super(callback) and is set before the constructor reaches onGet, even though it is declared
     * below the overrides.
     */
    private final String TAG = CoursewareSnapshotRequest.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CCCoursewareInfo> parseCoursewareSnapshots(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12,
                new Class[]{JSONObject.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        Tools.log(TAG,
                "CCCoursewareHistoryRequest:" + data.toString() + "\n");
        // A missing or non-numeric status reads as 0 through optInt and is treated as success.
        // Otherwise err_msg goes to responseMessage and null is returned.
        if (data.optInt("status") == 0) {
            responseCode = 0;
            List<CCCoursewareInfo> snapshots = new ArrayList<>();

            JSONObject jsonData = data.optJSONObject("data");
            JSONArray jsonArray = jsonData.optJSONArray("snapshots");
            // Requires data.snapshots to be an array. Entries that are not objects, or that lack a
            // value object, are skipped. A missing type becomes "" via optString; e.g.
            // [{"value":{"type":"t","data":{}}}, 5] yields one info with type "t".
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                JSONObject jsonValue = jsonObject.optJSONObject("value");
                if (jsonValue == null) {
                    continue;
                }
                String type = jsonValue.optString("type");
                JSONObject jsonItemData = jsonValue.optJSONObject("data");
                CCCoursewareInfo csi = new CCCoursewareInfo(type, jsonItemData);
                snapshots.add(csi);
            }
            return snapshots;
        } else {
            responseMessage = data.optString("err_msg");
            return null;
        }
    }
}
