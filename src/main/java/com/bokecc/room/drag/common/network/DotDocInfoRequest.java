/*
 * Queries document metadata for a page serial under an account and maps the reply onto a
 * CCDotDocInfo. The class is typed CCBaseRequest<CCDotDocInfo>, so the callback receives the bean
 * directly. onParserBody builds the bean with parseDocInfo, and onRequestSuccess casts the parsed
 * object back before forwarding it. The URL is written out in full rather than built from
 * ApiPaths.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CCDotDocInfo;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class DotDocInfoRequest extends CCBaseRequest<CCDotDocInfo> implements RequestListener{
    public DotDocInfoRequest(String accountId, String pageSerial, CCRequestCallback<CCDotDocInfo> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_id", accountId);
        params.put("pageSerial", pageSerial);
        onGet("https://api.classroom-cloud.example/cloudclass-core-api/api/document/queryDocInfo", params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 29,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The cast expects t to be the CCDotDocInfo built by parseDocInfo; an object of any other
        // type would throw ClassCastException here.
        callback.onSuccess((CCDotDocInfo) t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 30,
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
        return parseDocInfo(data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public CCDotDocInfo parseDocInfo(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28,
                new Class[]{JSONObject.class}, CCDotDocInfo.class);
        if (result.isSupported) {
            return (CCDotDocInfo) result.result;
        }

        // Reads the fields from the top level of the body, not from a nested data object. A null
        // body yields an empty bean. Absent keys fall back to "" for strings and 0 for numbers, so
        // {"docId":"d1","totalPage":5} gives docId d1, totalPage 5 and pageIndex 0.
        CCDotDocInfo docInfo = new CCDotDocInfo();
        if (data != null) {
            docInfo.setDocId(data.optString("docId"));
            docInfo.setDocName(data.optString("docName"));
            docInfo.setDotWidth(data.optInt("dotWidth"));
            docInfo.setDotHeight(data.optInt("dotHeight"));
            docInfo.setPageSerial(data.optString("pageSerial"));
            docInfo.setPageIndex(data.optInt("pageIndex"));
            docInfo.setTotalPage(data.optInt("totalPage"));
            docInfo.setUrl(data.optString("url"));
            docInfo.setPicDomain(data.optString("picDomain"));
        }
        return docInfo;
    }
}
