/*
 * Fetches the room's audience with one GET, sent as soon as the object is constructed, and turns
 * the JSON reply into a CCAudienceUserInfo. The info holds one CCUser per entry of the "l" array
 * plus three counts taken from the "n" object. Success and failure go straight to the callback
 * given to the constructor; a cancel reaches it as neither. onParserBody and both result handlers
 * first call PatchProxy with their own index, and skip their body when the result is marked
 * supported.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CCAudienceUserInfo;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceListRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudienceListRequest(String roomId, CCRequestCallback<CCAudienceUserInfo> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // roomId is the only query parameter; the path is appended to the base URL that
        // CCAtlasClient holds.
        onGet(CCAtlasClient.getInstance().getBaseUrl() + "/cloudclass-core-api/api/user/audiences", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 3, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported)
            return result.result;
        // getJSONArray and getJSONObject throw when a key is missing or has the wrong type. So a
        // reply without "l", an entry without an "s" object or its "chat" flag, or a missing "n"
        // fails the whole parse with JSONException. The other per-user fields fall back to "" or
        // 0.
        JSONArray array = body.getJSONArray("l");
        ArrayList<CCUser> users = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String userId = object.optString("i");
            String userName = object.optString("n");
            String userRole = object.optString("r");
            int platformType = object.optInt("p");
            CCUser user = new CCUser();
            user.setUserId(userId);
            user.setUserName(userName);
            // The role arrives as a string and is mapped to its numeric form by
            // CCAtlasClient.getRoleInt.
            user.setUserRole(CCAtlasClient.getRoleInt(userRole));
            user.setPlatForm(platformType);
            UserSetting setting = new UserSetting();
            setting.setAllowChat(object.getJSONObject("s").getBoolean("chat"));
            user.setUserSetting(setting);
            users.add(user);
        }

        JSONObject nObject = body.getJSONObject("n");
        // optInt gives 0 for any count that is absent from "n".
        int auLowNum = nObject.optInt("l");
        int auMiddleNum = nObject.optInt("m");
        int auHighNum = nObject.optInt("h");
        CCAudienceUserInfo userInfo = new CCAudienceUserInfo();
        userInfo.setUsers(users);
        userInfo.setAuLowNum(auLowNum);
        userInfo.setAuMiddleNum(auMiddleNum);
        userInfo.setAuHighNum(auHighNum);
        return userInfo;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 5, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    /**
     * Nothing reaches the callback on cancel, so a caller waiting for onSuccess or onFailure gets
     * neither.
     */
    @Override
    public void onRequestCancel() {

    }
}
