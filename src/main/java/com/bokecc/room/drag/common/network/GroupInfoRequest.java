/*
 * Fetches a room's current group assignments with a GET and parses them into a list of
 * CCGroupInfo, each with its group number and member users. While parsing, it also marks the group
 * that contains the local user in two places: a flag on that CCGroupInfo, and that group's list
 * index written into the supplied view's tag. The view is therefore changed as a side effect
 * before the callback receives the list. Success and failure are forwarded to the callback
 * unchanged.
 */
package com.bokecc.room.drag.common.network;

import android.view.View;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CCGroupInfo;
import com.bokecc.room.drag.model.CCGroupUser;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.config.Config;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfoRequest extends CCBaseRequest<ArrayList<CCGroupInfo>> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view whose tag receives the list index of the local user's group. It is held from
     * construction until parsing runs.
     */
    private View groupView;

    public GroupInfoRequest(String roomId, View groupView, CCRequestCallback requestCallback) {
        super(requestCallback);
        this.groupView = groupView;
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        String url;
        // The host is read from Config.HOST when the request is built.
        url = Config.HOST + "/cloudclass-core-api/api/group/current/infos";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return parseGroupInfos(jsonObject);
    }

    /**
     * 分组教室-获取当前分组信息
     */
    public ArrayList<CCGroupInfo> parseGroupInfos(JSONObject resposeObject) {
        // A supported PatchProxy result is returned instead of the parsed list.
        PatchProxyResult r = PatchProxy.proxy(new Object[]{resposeObject},this,changeQuickRedirect,false,34, new Class[]{JSONObject.class}, ArrayList.class);
        if (r.isSupported) {
            return (ArrayList)r.result;
        }
        else {
            ArrayList<CCGroupInfo> groupInfos = new ArrayList<>();
            JSONArray infoArray = resposeObject.optJSONArray("infos");
            // Groups are added in the order of the infos array, so index i here is also the
            // position of this group in the returned list and the value the tag stores.
            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject infoObject = infoArray.optJSONObject(i);
                CCGroupInfo info = new CCGroupInfo();
                info.setGorupNo(infoObject.optInt("groupNo"));

                JSONArray userArray = infoObject.optJSONArray("users");
                ArrayList<CCGroupUser> users = new ArrayList<>();
                for (int j = 0; j < userArray.length(); j++) {
                    CCGroupUser user = new CCGroupUser();
                    JSONObject userObject = userArray.optJSONObject(j);
                    user.setUserId(userObject.optString("userId"));
                    user.setUserName(userObject.optString("userName"));
                    // The local user is matched by exact userId equality with getUserIdInPusher.
                    // If that id appears in several groups, the tag ends at the last one. If it
                    // appears in none, the tag and every selfIn flag are left untouched.
                    if (user.getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                        info.setSelfIn(true);
                        // 当前在组内组的索引
                        groupView.setTag(i);
                    }
                    users.add(user);
                }
                info.setGroupUsers(users);
                groupInfos.add(info);
            }
            return groupInfos;
        }
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object arg2) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object},this,changeQuickRedirect,false,35, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast matches the list type that parseGroupInfos builds.
        callback.onSuccess((ArrayList<CCGroupInfo>) object);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code),error},this,changeQuickRedirect,false,36, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {

    }
}
