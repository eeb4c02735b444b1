/*
 * Requests the snapshot of a room and live session with a GET sent from the constructor. The reply
 * is parsed into a SnapshotResult that holds a page-to-items map and a window_page value. Success
 * and failure are passed on to the CCRequestCallback given at construction.
 */
package com.bokecc.room.drag.view.drawboard.network;

import com.bokecc.common.http.listener.RequestListener;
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

public class SnapshotRequest extends CCBaseRequest implements RequestListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String GET_SNAPSHOT = "https://event.interact.example/api/v2/interact/snapshot";

    /**
     * The request starts immediately, with room_id and live_id as its only parameters.
     */
    public SnapshotRequest(String roomId, String liveId, CCRequestCallback<SnapshotResult> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        onGet(GET_SNAPSHOT, params, this);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseSnapshot(jsonObject);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        Object[] objects = new Object[]{new Integer(code), msg};
        ChangeQuickRedirect changeQuickRedirect = SnapshotRequest.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1969, clsArr, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object o) {
        Object[] objects = new Object[]{o};
        ChangeQuickRedirect changeQuickRedirect = SnapshotRequest.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Object.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1968, clsArr, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    /**
     * Status 0 yields a SnapshotResult and sets responseCode to 0; any other status records
     * err_msg in responseMessage and returns null. The page list sits one level deeper than in the
     * detail request, under data.data, and each item keeps the type given in its snapshot's
     * value.type.
     */
    public SnapshotResult parseSnapshot(JSONObject jsonObject) {
        Object[] objects = new Object[]{jsonObject};
        ChangeQuickRedirect changeQuickRedirect = SnapshotRequest.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = JSONObject.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1967, clsArr, SnapshotResult.class);
        if (proxy.isSupported) {
            return (SnapshotResult) proxy.result;
        }
        SnapshotResult result = null;
        int status = jsonObject.optInt("status");
        if (status == 0) {
            responseCode = 0;

            result = new SnapshotResult();
            JSONObject dataObject = jsonObject.optJSONObject("data");
            JSONArray dataArray = dataObject.optJSONArray("data");
            HashMap<Integer, List<CCCoursewareInfo>> coursewareMap = new HashMap<>();

            for (int i = 0; i < dataArray.length(); i ++) {
                JSONObject pageObject = dataArray.optJSONObject(i);
                int page = pageObject.optInt("page");

                List message = new ArrayList();
                JSONArray snapshotsArray = pageObject.optJSONArray("snapshots");
                for (int j = 0; j < snapshotsArray.length(); j ++) {
                    JSONObject messageObject = snapshotsArray.optJSONObject(j);
                    // Null snapshot entries are skipped, so a page can end up mapped to an empty
                    // list.
                    if (messageObject == null) {
                        continue;
                    }
                    JSONObject valueObject = messageObject.optJSONObject("value");
                    String type = valueObject.optString("type");
                    JSONObject dataObjectInfo = valueObject.optJSONObject("data");
                    CCCoursewareInfo info = new CCCoursewareInfo(type, dataObjectInfo);
                    message.add(info);
                }
                // If a page number appears twice, only the later list is kept.
                coursewareMap.put(page, message);
            }

            result.setPages(coursewareMap);
            // window_page is read from the outer data object rather than from a page entry;
            // optDouble returns NaN when the key is missing.
            result.setWindowPage(dataObject.optDouble("window_page"));
        } else {
            responseMessage = jsonObject.optString("err_msg");
        }
        return result;
    }
}
