/*
 * Fetches the local user's own small-whiteboard pen history for one activity with a GET, sending
 * the interactive token in a request header. Parsing turns each record's data object into a
 * CCCoursewareInfo add entry. It also reads the submit flag and reports it to an optional
 * VisibilityListener before returning the list. That listener call happens during parsing, before
 * the callback's onSuccess, and it happens even when there are no records.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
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
 获取自己的小白板画笔历史数据
 */
public class SelfHistoryRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional. When it is null, the submit flag is still read but not reported.
     */
    private LitterBoardDrawView.VisibilityListener listener;

    private String interactiveToken;

    public SelfHistoryRequest(String activeId,String interactiveToken, LitterBoardDrawView.VisibilityListener listener
            , CCRequestCallback<List<CCCoursewareInfo>> requestCallback) {
        super(requestCallback);
        this.listener = listener;
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", activeId);
        // The token is stored before onGet runs, so it is already set whenever getRequestHeaders
        // is called.
        this.interactiveToken = interactiveToken;
        String url = "https://whiteboard.classroom.example/whiteboard/oneself/info";
        onGet(url, params, this);
    }

    // 请求头中携带互动token
    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,46, new Class[0], Map.class);
        if (r.isSupported) {
            return (Map)r.result;
        }
        // The interactive-token header is added on top of the base headers.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("interactive-token", interactiveToken);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseHistory(jsonObject);
    }

    public List<CCCoursewareInfo> parseHistory(JSONObject resposeObject) {
        // A supported PatchProxy result skips the parsing below, including the listener call.
        PatchProxyResult r = PatchProxy.proxy(new Object[]{resposeObject},this,changeQuickRedirect,false,47, new Class[]{JSONObject.class}, List.class);
        if (r.isSupported) {
            return (List)r.result;
        }
        else {
            Tools.log("CCLitterBoardDrawSelfHistoryRequest:" + resposeObject.toString() + "\n");
            responseCode = 0;
            JSONArray array = resposeObject.optJSONArray("records");
            // submit counts as true only when it is exactly 1. A missing flag reads as 0, and any
            // other number, such as 2, gives false.
            int submit = resposeObject.optInt("submit");
            boolean isSubmit = submit == 1;
            if(listener != null){
                listener.onVisibilityChange(isSubmit);
            }
            List<CCCoursewareInfo> list = new ArrayList<>();
            // A missing or empty records array returns an empty list, never null.
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Each record contributes only its data object, wrapped with the action "add".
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
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,48, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the parsed list to the callback unchanged.
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,49, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures reach the callback with their code and message unchanged.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {

    }
}
