/*
 * Fetches courseware detail for one room and material from the event server and turns the JSON
 * body into a list of CCCoursewareInfo. The constructor builds the query parameters and hands the
 * URL to onGet with itself as the RequestListener. onParserBody delegates to
 * parseCoursewareDetail, and the success and failure overrides forward to the CCRequestCallback
 * given to the constructor. The success and failure overrides and parseCoursewareDetail each first
 * offer the call to PatchProxy through the static changeQuickRedirect hook. They return early when
 * PatchProxy reports the call as supported.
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

public class CoursewareDetailRequest extends CCBaseRequest implements RequestListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoursewareDetailRequest(String roomId, String materialId, String nonce,
                                   CCRequestCallback<List<CCCoursewareInfo>> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("material_id", materialId);
        params.put("nonce", nonce);
        // Parameter keys are sent in snake case. The callback was already given to super, so it is
        // in place before the request is handed over.
        onGet(ApiPaths.eventHost + ApiPaths.detailPath, params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 16,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 17,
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
        return parseCoursewareDetail(data);
    }

    public List<CCCoursewareInfo> parseCoursewareDetail(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15,
                new Class[]{JSONObject.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        Tools.log("CCCoursewareListRequest:" + data.toString()
                + "\n");
        // optInt returns 0 when status is absent or not a number, so a body without status is
        // parsed as success. Any other status stores err_msg in responseMessage and yields null.
        if (data.optInt("status") != 0) {
            responseMessage = data.optString("err_msg");
            return null;
        }

        // 正确数据
        responseCode = 0;
        List<CCCoursewareInfo> detailList = new ArrayList<>();
        JSONObject jsonData = data.optJSONObject("data");
        JSONArray jsonArray = jsonData.optJSONArray("value");
        // Needs data.value to be an array when status is 0. Every element becomes a
        // CCCoursewareInfo of type "add"; for example {"status":0,"data":{"value":[{},{}]}} gives
        // a list of two.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonItemData = jsonArray.optJSONObject(i);

            CCCoursewareInfo csi = new CCCoursewareInfo("add", jsonItemData);
            detailList.add(csi);
        }
        return detailList;
    }
}
