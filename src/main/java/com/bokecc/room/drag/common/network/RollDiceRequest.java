/*
 * Posts a student's dice roll for an interactive activity. The constructor keeps the interactive
 * token and sends activityId, dicePoint, groupId, channelType and channelRoomId through onPost,
 * with this object as listener. getRequestHeaders adds the token to the base headers under
 * interactiveServerToken. The success path hands the callback the rollDiceRecord field rather than
 * anything read from the response.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCRollDicePointRecodBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RollDiceRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only so getRequestHeaders can attach it; it is not part of the posted form.
     */
    private String interactiveToken;
    /**
     * Created once per request and never written afterwards in this class, so the object the
     * callback receives holds only the bean's initial state.
     */
    private CCRollDicePointRecodBean rollDiceRecord = new CCRollDicePointRecodBean();

    public RollDiceRequest(String interactiveToken, String activityId, int dicePoint,
                           String groupId, int channelType, String channelRoomId,
                           CCRequestCallback responseListener) {
        super(responseListener);
        this.interactiveToken = interactiveToken;
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("dicePoint", dicePoint);
        map.put("groupId", groupId);
        map.put("channelType", channelType);
        map.put("channelRoomId", channelRoomId);

        onPost("https://interactive.classroom.example/api/activity_result/roll_dice", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // The token is added to the map returned by the base implementation, so any headers that
        // map already holds are kept alongside it.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("interactiveServerToken", interactiveToken);
        return headers;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 61, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 62,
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

    // 不解析响应体，直接返回当前记录
    public CCRollDicePointRecodBean parseRollDiceRecord(JSONObject jsonObject) {
        return rollDiceRecord;
    }
}
