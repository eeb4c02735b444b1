/*
 * Fetches another user's small-whiteboard pen history for one activity with a GET, sending the
 * interactive token in a request header. The reply's records become CCCoursewareInfo entries, each
 * built as an add action from the record's data object. The finished list goes unchanged to the
 * callback on success. The token is kept in a field because it travels through getRequestHeaders,
 * not through the query parameters.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 获取指定用户的小白板画笔历史数据
 */
public class OtherHistoryRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Token copied into the interactive-token header. It is assigned before onGet runs, so it is
     * already set whenever the headers are read.
     */
    private String interactiveToken;

    public OtherHistoryRequest(String activeId, String userId, String interactiveToken, CCRequestCallback<List<CCCoursewareInfo>> requestCallback) {
        super(requestCallback);
        this.interactiveToken = interactiveToken;
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", activeId);
        params.put("userId", userId);
        String url = "https://whiteboard.classroom.example/whiteboard/user/infos";
        onGet(url, params, this);
    }

    // 请求头中携带互动token
    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,42, new Class[0], Map.class);
        if (r.isSupported) {
            return (Map)r.result;
        }
        // Adds to the base headers instead of replacing them. The token value is put as given,
        // even if null.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("interactive-token", interactiveToken);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseHistory(jsonObject);
    }

    public List<CCCoursewareInfo> parseHistory(JSONObject resposeObject) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{resposeObject},this,changeQuickRedirect,false,43, new Class[]{JSONObject.class}, List.class);
        if (r.isSupported) {
            return (List)r.result;
        }
        else {
            // Logs the whole reply body, including every record.
            Tools.log("CCLitterBoardDrawOtherHistoryRequest:" + resposeObject.toString() + "\n");
            responseCode = 0;
            JSONArray array = resposeObject.optJSONArray("records");
            List<CCCoursewareInfo> list = new ArrayList<>();
            // A missing or empty records array gives an empty list, never null.
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Only each record's data object is kept, and it is wrapped with the action
                    // "add", so every history entry is marked as an addition.
                    JSONObject data = array.optJSONObject(i).optJSONObject("data");
                    CCCoursewareInfo whiteboard = new CCCoursewareInfo("add", data);
                    list.add(whiteboard);
                }
            }
            return list;
        }
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,44, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the parsed list on unchanged to a callback typed for List<CCCoursewareInfo>.
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,45, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {

    }
}
