/*
 * Posts a report of the current document page for a room. The report carries session, live and
 * user data, document id and name, page name, index and total, the chair count, and the page
 * status, editor status and editor content.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报文档翻页
 */
public class CCPptReportRequest extends CCBaseRequest<JSONObject> {

    public CCPptReportRequest(String sessionId, String roomId, String liveId, String userId, String role, String userName, String docId, String docName, String pageName, int pageIndex, int pageTotal, int chairsCount, String pageStatus, String pageEditorStatus, String pageEditorContent, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        params.put("userId", userId);
        params.put("role", role);
        params.put("userName", userName);
        params.put("docId", docId);
        params.put("docName", docName);
        params.put("pageName", pageName);
        // pageIndex, pageTotal and chairsCount go in as integers, while every other field, the
        // role included, is a String.
        params.put("pageIndex", pageIndex);
        params.put("pageTotal", pageTotal);
        params.put("chairsCount", chairsCount);
        params.put("pageStatus", pageStatus);
        params.put("pageEditorStatus", pageEditorStatus);
        params.put("pageEditorContent", pageEditorContent);
        onPost(NetConfig.BASE_URL + "/api/report/ppt", params, this);
    }
}
