/*
 * Posts one feedback issue for a room to the core API under Config.HOST: its text, an image URL,
 * the sender id, and integer issue id and type. onParserBody returns the response body untouched,
 * so the callback receives the raw JSONObject. Success and failure are forwarded once PatchProxy
 * declines the call.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.config.Config;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackIssueRequest extends CCBaseRequest implements RequestListener{
    public FeedBackIssueRequest(String accountId, String roomId, int issueId, String content,
                             String imageUrl, String fromUid, int type, CCRequestCallback callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("issueId", issueId);
        params.put("content", content);
        params.put("imageUrl", imageUrl);
        params.put("fromUid", fromUid);
        params.put("type", type);
        // Sent with onPost. issueId and type go into the map as boxed ints, while every other
        // value is a String.
        onPost(Config.HOST + "/cloudclass-core-api/api/common/issue",
                params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 24,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 25,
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
    public Object onParserBody(JSONObject data) {
        return data;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
