/*
 * Requests detail data for a room, live session and page with a GET that is sent as soon as the
 * object is built. The JSON reply becomes a map from page number to the CCCoursewareInfo items on
 * that page. Success and failure are both passed straight to the CCRequestCallback given to the
 * constructor.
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

public class HdbDetailRequest extends CCBaseRequest implements RequestListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String GET_COURSEWARE_DETAIL = "https://event.interact.example/api/v2/interact/hdb_operate/detail";

    /**
     * The request starts inside the constructor, so the callback has to be ready before
     * construction; the three values are sent unchanged as the request parameters.
     */
    public HdbDetailRequest(String roomId, String liveId, String page, CCRequestCallback<HashMap<Integer, List<CCCoursewareInfo>>> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("page", page);
        onGet(GET_COURSEWARE_DETAIL, params, this);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseDetail(jsonObject);
    }

    @Override
    public void onRequestCancel() {
    }

    /**
     * Passes the failure code and message through to the callback unchanged.
     */
    @Override
    public void onRequestFailed(int code, String msg) {
        Object[] objects = new Object[]{new Integer(code), msg};
        ChangeQuickRedirect changeQuickRedirect = HdbDetailRequest.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1966, clsArr, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object o) {
        Object[] objects = new Object[]{o};
        ChangeQuickRedirect changeQuickRedirect = HdbDetailRequest.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Object.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1965, clsArr, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    /**
     * Only status 0 counts as success: it sets responseCode to 0 and builds the map. Any other
     * status stores err_msg in responseMessage and returns null. Each data entry supplies its page
     * as the key, so a repeated page replaces the earlier list. For data [{page: 2, snapshots:
     * [null, {value: {data: {...}}}]}] the result is {2: [one item]}, because the null snapshot is
     * skipped.
     */
    public HashMap<Integer, List<CCCoursewareInfo>> parseDetail(JSONObject jsonObject) {
        Object[] objects = new Object[]{jsonObject};
        ChangeQuickRedirect changeQuickRedirect = HdbDetailRequest.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = JSONObject.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1964, clsArr, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<Integer, List<CCCoursewareInfo>> coursewareMap = null;
        int status = jsonObject.optInt("status");
        if (status == 0) {
            responseCode = 0;
            JSONArray dataArray = jsonObject.optJSONArray("data");
            coursewareMap = new HashMap<Integer, List<CCCoursewareInfo>>();
            for (int i = 0; i < dataArray.length(); i ++) {
                JSONObject dataObject = dataArray.optJSONObject(i);
                int page = dataObject.optInt("page");

                List message = new ArrayList();
                JSONArray snapshotsArray = dataObject.optJSONArray("snapshots");
                for (int j = 0; j < snapshotsArray.length(); j ++) {
                    JSONObject messageObject = snapshotsArray.optJSONObject(j);
                    if (messageObject == null) {
                        continue;
                    }
                    JSONObject valueObject = messageObject.optJSONObject("value");
                    JSONObject dataObjectInfo = valueObject.optJSONObject("data");
                    // Every item is built with the fixed type "add", and only value.data from the
                    // snapshot is passed on.
                    CCCoursewareInfo info = new CCCoursewareInfo("add", dataObjectInfo);
                    message.add(info);
                }
                coursewareMap.put(page, message);
            }
        } else {
            responseMessage = jsonObject.optString("err_msg");
        }
        return coursewareMap;
    }
}
