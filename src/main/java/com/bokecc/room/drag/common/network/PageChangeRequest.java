/*
 * Posts a room id and a JSON array of document infos to ask for the newest page-change state, and
 * passes the reply, a JSON array, to the callback. Because the body is an array, parserTask is
 * overridden to parse the raw text and call the callback itself. The listener methods are empty,
 * so in this class the callback is reached only from parserTask.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 获取最新的文档翻页信息
 */
public class PageChangeRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PageChangeRequest(String mRoomId, JSONArray docInfos, CCRequestCallback<JSONArray> requestCallback) {
        super(requestCallback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", mRoomId);
        // docInfos is handed to onPost as a JSONArray object.
        params.put("docInfos", docInfos);
        String url = "https://compensation.classroom.example/" + "v1/page-change/newest";
        onPost(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseBody(jsonObject);
    }

    /**
     * Returns the object unchanged.
     */
    public JSONObject parseBody(JSONObject resposeObject) {
        return resposeObject;
    }

    // 响应体为数组，在此直接解析并回调
    @Override
    public Object parserTask(String object) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,50, new Class[]{String.class}, Object.class);
        if (r.isSupported) {
            return r.result;
        }
        try {
            // responseCode is set to 0 first, and that 0 is the code onFailure receives if the
            // text is not a valid JSON array, together with the exception message.
            responseCode = 0;
            JSONArray array = new JSONArray(object);
            callback.onSuccess(array);
        } catch (Exception e) {
            callback.onFailure(responseCode,e.getMessage());
        }
        // An empty JSONObject is returned in either case, because the outcome has already gone to
        // the callback.
        return new JSONObject();
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    @Override
    public void onRequestFailed(int code, String error) {

    }

    @Override
    public void onRequestCancel() {
    }
}
