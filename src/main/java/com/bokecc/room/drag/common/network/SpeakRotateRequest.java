/*
 * Starts, stops or queues rotating speaking turns for a user and reads back the speaking period.
 * The constructor posts userid, roomid, status, a fixed amount and period through onPost, with
 * this object as listener. onParserBody turns the reply into an Integer via parseSpeakPeriod, and
 * that Integer is what onSuccess receives.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class SpeakRotateRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the values for the status argument. parseSpeakPeriod compares against the literal
     * 1, which is the same value as STATUS_SPEAKING.
     */
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_SPEAKING = 1;
    public static final int STATUS_WAITING = 3;

    public SpeakRotateRequest(String userId, String groupNo, int status, int period,
                              CCRequestCallback responseListener) {
        super(responseListener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("roomid", groupNo);
        map.put("status", status);
        // amount is always the string "1", unlike status and period, which go in as ints.
        map.put("amount", "1");
        map.put("period", period);
        onPost("https://api.classroom.example/cloudclass-core-api/api/user/speak/rotate", map, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 66, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 67,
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
        return parseSpeakPeriod(jsonObject);
    }

    /**
     * Returns the server's period only while its status is 1, and -1 otherwise, including for a
     * null body.
     */
    public Integer parseSpeakPeriod(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 65,
                new Class[]{JSONObject.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (jsonObject != null) {
            int status = jsonObject.optInt("status");
            // For example, {"status":1,"period":30} yields 30, {"status":3,"period":30} yields -1,
            // and status 1 with no period yields 0 from optInt.
            if (status == 1) {
                return jsonObject.optInt("period");
            }
        }

        return -1;
    }
}
