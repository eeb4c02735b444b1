/*
 * Fetches the summary of a finished roll call for a live session and turns it into a
 * RollCallEndBean. The constructor sends liveId and rollcallId through onGet, with this object as
 * listener. onParserBody delegates to parseRollCallEnd, and onRequestSuccess casts the parsed
 * value back to RollCallEndBean before passing it to the typed callback. The parser and that cast
 * must therefore keep returning the same type.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.RollCallEndBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RollCallEndRequest extends CCBaseRequest<RollCallEndBean> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RollCallEndRequest(String liveId, String rollcallid, CCRequestCallback<RollCallEndBean> responseListener) {
        super(responseListener);

        HashMap<String, Object> map = new HashMap<>();

        map.put("liveId", liveId);
        map.put("rollcallId", rollcallid);

        // The key sent is rollcallId, even though the parameter is spelled rollcallid.
        onGet("https://api.classroom.example/cloudclass-core-api/api/user/rollcalls/get", map, this);
    }
    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess((RollCallEndBean) result);
    }
    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 55,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {}

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseRollCallEnd(jsonObject);
    }

    /**
     * Unless a patch supplies its own result, this always builds a new bean. A null body gives a
     * bean whose counts keep their defaults, and setNotRollCallList is not called, so the list
     * keeps whatever the bean starts with.
     */
    public RollCallEndBean parseRollCallEnd(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 53,
                new Class[]{JSONObject.class}, RollCallEndBean.class);
        if (result.isSupported) {
            return (RollCallEndBean) result.result;
        }
        RollCallEndBean rollCallEndBean = new RollCallEndBean();
        // The opt accessors fill in defaults for missing keys: optInt gives 0 and optString gives
        // an empty string, so a partial body still parses.
        if (jsonObject != null) {
            //应到人数
            rollCallEndBean.setRollcallCount(jsonObject.optInt("rollcallCount"));
            //实到人数
            rollCallEndBean.setRealRollcallCount(jsonObject.optInt("realRollcallCount"));
            //缺勤人数
            rollCallEndBean.setNotRollCallCount(jsonObject.optInt("notRollCallCount"));
            //点名签到率
            rollCallEndBean.setRollcallRate(jsonObject.optString("rollcallRate"));

            JSONArray notRollCallList = jsonObject.optJSONArray("notRollCallList");
            //缺勤名单
            ArrayList<RollCallEndBean.NotRollCallBean> rollcallBeans= new ArrayList<>();
            // A missing or non-array notRollCallList leaves the list empty instead of failing.
            if (notRollCallList != null) {
                for (int i = 0; i < notRollCallList.length(); i++) {
                    JSONObject object = notRollCallList.optJSONObject(i);
                    // Entries that are not objects are skipped. For example, a list of three items
                    // where one is a bare string yields two NotRollCallBean entries.
                    if (object != null){
                        RollCallEndBean.NotRollCallBean notRollCall = new RollCallEndBean.NotRollCallBean();
                        notRollCall.setUserName(object.optString("userName"));
                        rollcallBeans.add(notRollCall);
                    }
                }
            }
            rollCallEndBean.setNotRollCallList(rollcallBeans);
        }
        return rollCallEndBean;
    }
}
