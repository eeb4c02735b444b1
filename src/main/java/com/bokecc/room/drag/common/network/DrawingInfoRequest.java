/*
 * Fetches one user's drawing-board page info and pen stroke data for a live session with a GET,
 * and turns the JSON reply into a CCDotDocInfo. onParserBody hands the reply to parseDrawingInfo.
 * onRequestSuccess and onRequestFailed then pass the outcome to the caller's callback.
 * parseDrawingInfo and the success and failure handlers first ask PatchProxy; when it reports the
 * call as supported, its result replaces the local logic.
 */
package com.bokecc.room.drag.common.network;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CCDotDocInfo;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 画板信息和画笔数据
 */
public class DrawingInfoRequest extends CCBaseRequest<CCDotDocInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * pageSerial is added only when it is non-empty, so a null or empty page is left out of the
     * query instead of being sent blank.
     */
    public DrawingInfoRequest(String accountId, String liveId, String userId
            , String pageSerial, CCRequestCallback<CCDotDocInfo> requestCallback) {
        super(requestCallback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("liveId", liveId);
        params.put("userId", userId);
        if (!TextUtils.isEmpty(pageSerial)) {
            params.put("pageSerial", pageSerial);
        }
        String url = "https://api.classroom.example/cloudclass-core-api/api/user/draw/practice/drawing_info";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseDrawingInfo(jsonObject);
    }

    /**
     * 画笔模块-画板信息和画笔数据
     */
    public CCDotDocInfo parseDrawingInfo(JSONObject resposeObject) {
        // If PatchProxy reports the call as supported, its result is returned as is and none of
        // the parsing below runs.
        PatchProxyResult r = PatchProxy.proxy(new Object[]{resposeObject},this,changeQuickRedirect,false,31, new Class[]{JSONObject.class}, CCDotDocInfo.class);
        if (r.isSupported) {
            return (CCDotDocInfo)r.result;
        }
        else {
            CCDotDocInfo drawingInfo = new CCDotDocInfo();
            // A null reply yields a fresh CCDotDocInfo whose draw data is never set.
            if (resposeObject != null) {
                JSONObject dotInfo = resposeObject.optJSONObject("dotInfo");
                // If dotInfo is missing, every page field keeps its default. Inside dotInfo,
                // absent keys read as an empty string through optString and as 0 through optInt.
                if (dotInfo != null) {
                    drawingInfo.setDocId(dotInfo.optString("docId"));
                    drawingInfo.setDocName(dotInfo.optString("docName"));
                    drawingInfo.setDotWidth(dotInfo.optInt("dotWidth"));
                    drawingInfo.setDotHeight(dotInfo.optInt("dotHeight"));
                    drawingInfo.setPageSerial(dotInfo.optString("pageSerial"));
                    drawingInfo.setPageIndex(dotInfo.optInt("pageIndex"));
                    drawingInfo.setTotalPage(dotInfo.optInt("totalPage"));
                    drawingInfo.setUrl(dotInfo.optString("url"));
                    drawingInfo.setPicDomain(dotInfo.optString("picDomain"));
                }

                // Each stroke object gets thickness set to 2 and is stored as a JSON string under
                // data. For example, a stroke {x:5} becomes an entry whose data is the text of
                // {x:5, thickness:2}. A missing or empty list still sets an empty array.
                JSONArray array = new JSONArray();
                JSONArray jsonArray = resposeObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject json = new JSONObject();
                        JSONObject jo = jsonArray.optJSONObject(i);
                        try {
                            jo.put("thickness",2);
                            json.put("data", jo.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(json);
                    }
                }

                drawingInfo.setDrawData(array);

            }
            return drawingInfo;
        }
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        // Returns false for every code and adds no handling of its own.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,32, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts the parsed object back to CCDotDocInfo, the type parseDrawingInfo builds.
        callback.onSuccess((CCDotDocInfo) object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,33, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    /**
     * A cancel reaches no callback method from this class.
     */
    @Override
    public void onRequestCancel() {
    }
}
