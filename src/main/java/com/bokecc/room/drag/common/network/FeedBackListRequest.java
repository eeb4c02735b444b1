/*
 * Fetches the feedback issue options for an account and room and turns them into FeedBackInfo
 * objects, each holding an issue id and a description. The constructor issues a GET to the issue
 * list path under Config.HOST, with itself as listener. onParserBody hands the body to
 * parseFeedBackList, and the callbacks forward the outcome after PatchProxy gets first refusal.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.FeedBackInfo;
import com.bokecc.sskt.base.common.config.Config;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBackListRequest extends CCBaseRequest implements RequestListener{
    public FeedBackListRequest(String accountId, String roomId, CCRequestCallback callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        onGet(Config.HOST + "/cloudclass-core-api/api/common/issueList",
                params, this);
    }

    @Override
    public void onRequestSuccess(Object t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(t);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 23,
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
        return parseFeedBackList(data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<FeedBackInfo> parseFeedBackList(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21,
                new Class[]{JSONObject.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }

        // Expects data to be an array of objects; no status field is checked. A missing issueId
        // reads as 0 and a missing desc as "", so [{"issueId":3,"desc":"Noise"},{}] gives
        // (3,"Noise") and (0,"").
        ArrayList<FeedBackInfo> mList = new ArrayList<>();
        JSONArray array = data.optJSONArray("data");
        // Each element must be an object, because optJSONObject returns null otherwise and the
        // setter calls below read from json directly.
        for (int i = 0; i < array.length(); i++) {
            FeedBackInfo info = new FeedBackInfo();
            JSONObject json = array.optJSONObject(i);
            info.setIssueId(json.optInt("issueId"));
            info.setDesc(json.optString("desc"));
            mList.add(info);
        }
        return mList;
    }
}
