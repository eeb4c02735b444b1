/*
 * Reads back the dice roll results for an activity and collects them in one
 * CCRollDicePointRecodBean. The constructor saves the interactive token and sends activityId
 * through onGet, and getRequestHeaders attaches the token as interactiveServerToken. onParserBody
 * delegates to parseRollDiceRecord, whose filled record becomes the value passed to the callback's
 * onSuccess. The record is a field, so every parse rewrites the same object.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCRollDicePointRecodBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RollDiceResultRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String interactiveToken;
    /**
     * Owned by this request and reused by every parse; parseRollDiceRecord returns this field
     * itself each time.
     */
    private CCRollDicePointRecodBean rollDiceRecord = new CCRollDicePointRecodBean();

    public RollDiceResultRequest(String interactiveToken, String activityId, CCRequestCallback responseListener) {
        super(responseListener);
        this.interactiveToken = interactiveToken;

        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);

        onGet("https://interactive.classroom.example/api/activity_result/roll_dice", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("interactiveServerToken", interactiveToken);
        return headers;
    }


    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 59,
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
        return parseRollDiceRecord(jsonObject);
    }
    /**
     * 解析当前的投色子记录
     */
    public CCRollDicePointRecodBean parseRollDiceRecord(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 57,
                new Class[]{JSONObject.class}, CCRollDicePointRecodBean.class);
        if (result.isSupported) {
            return (CCRollDicePointRecodBean) result.result;
        }
        // Sets the base class's responseCode to 0 before the body is read, even when the body is
        // null.
        responseCode = 0;
        if (jsonObject != null) {
            int diceType = jsonObject.optInt("diceType");
            // A missing diceType becomes 0 through optInt.
            rollDiceRecord.diceType = diceType;
            JSONArray diceLists = jsonObject.optJSONArray("diceLists");
            // The list is cleared before filling, so a second parse on the same request does not
            // append to earlier entries.
            rollDiceRecord.diceLists.clear();
            // With no diceLists array, the list stays empty after the clear.
            if(null != diceLists) {
                for (int i=0;i < diceLists.length();i++) {
                    CCRollDicePointRecodBean.Dice dice = new CCRollDicePointRecodBean.Dice();
                    JSONObject diceObj = diceLists.optJSONObject(i);
                    // Each entry maps userId, userName and dicePoint; missing fields become an
                    // empty string or 0.
                    dice.setUserId(diceObj.optString("userId"));
                    dice.setUserName(diceObj.optString("userName"));
                    dice.setDicePoint(diceObj.optInt("dicePoint"));
                    rollDiceRecord.diceLists.add(dice);
                }
            }
            // Logs the entry count as a string under the tag CCRollDicePointRecodBean. For a body
            // with two dice entries, it logs 2.
            Tools.log("CCRollDicePointRecodBean", "" + rollDiceRecord.diceLists.size());
        }

        // When the body is null, diceType and the list are left as they were, and that same record
        // is returned.
        return rollDiceRecord;
    }
}
