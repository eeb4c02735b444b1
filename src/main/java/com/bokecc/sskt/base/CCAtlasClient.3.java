package com.bokecc.sskt.base;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.request.SwitchPlatformRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CCAtlasClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 已处理消息的msgid，用于去重
    private static ArrayList<String> pendingStreamIds = new ArrayList<>();
    private OnVideoControlListener videoControlListener; // 视频控制监听
    CCInteractBean interactBean;
    private String sessionId;

    private void startLive2(int currPlatform, final CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(currPlatform), callback}, this, changeQuickRedirect, false, 148,
                new Class[]{int.class, CCAtlasCallBack.class}, void.class).isSupported) {
            return;
        }
        new SwitchPlatformRequest(interactBean.getRoom().getRoomId(), sessionId, currPlatform, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 423, new Class[]{Object.class},
                        void.class).isSupported) {
                    return;
                }
                // The live id and status 1 are stored before the caller is told of success.
                if (interactBean != null) {
                    // data = liveId
                    interactBean.setLiveId((String) data);
                    interactBean.setLiveStatus(1);
                }
                Tools.log("CCAtlasClient", "startLive: " + data.toString());
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 424,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, message);
                Tools.log("CCAtlasClient", "switchPlatformToStopLive: " + message);
            }
        });
    }

    final <T> void notifyFailure(final int code, final String message, final CCAtlasCallBack<T> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message, callback}, this, changeQuickRedirect, false, 216,
                new Class[]{int.class, String.class, CCAtlasCallBack.class}, void.class).isSupported) {
            return;
        }
        // The failure is delivered through postToMainThread, and a null callback is skipped there.
        postToMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 511, new Class[0], void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 消息去重
     *
     * @param object 单条消息(JSONObject)或消息数组(JSONArray)
     * @return 去重后的消息，全部重复或类型不符时为null
     */
    private static synchronized Object filterDuplicateMessages(Object object) {
        // When the patch proxy reports the call as supported, its result replaces the whole body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 280,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A single message passes through unchanged unless its value's msgid was seen before. A
        // message without a msgid always passes and is never recorded.
        if (object instanceof JSONObject) {
            JSONObject jso = ((JSONObject) object).optJSONObject("value");
            if (jso.has("msgid")) {
                String id = jso.optString("msgid");
                if (pendingStreamIds.contains(id)) {
                    return null;
                } else {
                    pendingStreamIds.add(id);
                }
            }
            return object;
        } else if (object instanceof JSONArray) {
            // Ids are recorded as the loop goes, so a repeat inside the same array is dropped too.
            // For example, with nothing seen yet, ids [a, b, a] give [a, b], kept in order of
            // first occurrence.
            JSONArray resultJsa = new JSONArray();
            JSONArray jsa = (JSONArray) object;
            for (int i = 0; i < jsa.length(); i++) {
                JSONObject jso = jsa.optJSONObject(i);
                JSONObject jso_value = jso.optJSONObject("value");
                if (jso_value.has("msgid")) {
                    String id = jso_value.optString("msgid");
                    if (pendingStreamIds.contains(id)) {
                        continue;
                    } else {
                        pendingStreamIds.add(id);
                    }
                }
                resultJsa.put(jso);
            }
            // An array whose entries were all seen before returns null rather than an empty array,
            // matching the single-message case.
            return resultJsa.length() == 0 ? null : resultJsa;
        }
        // Any input that is neither a JSONObject nor a JSONArray yields null.
        return null;
    }

    private String getRoleName(int i) {
        switch (i) {
            case 0:
                return "presenter";
            case 1:
                return "talker";
            case 2:
                return "auditor";
            case 3:
                return "inspector";
            case 4:
                return "assistant";
            case 7:
                return "aul";
            case 8:
                return "aum";
            case 9:
                return "auh";
        }
        // Any code without a case here, such as 5 or 6, maps to an empty string.
        return "";
    }

    private CCGroupListInfo assignUsersToGroups(CCGroupListInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 199,
                new Class[]{CCGroupListInfo.class}, CCGroupListInfo.class);
        if (result.isSupported) {
            return (CCGroupListInfo) result.result;
        }
        ArrayList<CCUser> list = getUserList();
        // Users are keyed by id, so a later user with the same id replaces an earlier one.
        Map<String, CCUser> userMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CCUser user = list.get(i);
            userMap.put(user.getUserId(), user);
        }
        // 不计入角色0(presenter)和4(assistant)
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            CCUser user = list.get(i);
            if (user.getUserRole() != 0 && user.getUserRole() != 4) {
                total++;
            }
        }
        info.setTotalUser(total);
        for (int i = 0; i < info.getGroups().size(); i++) {
            CCGroupInfo group = (CCGroupInfo) info.getGroups().get(i);
            List<CCUser> users = new ArrayList<>();
            for (int j = 0; j < group.getUserIds().size(); j++) {
                String userId = (String) group.getUserIds().get(j);
                CCUser ccUser = userMap.get(userId);
                if (ccUser != null) {
                    users.add(ccUser);
                    // Removing a matched user places each user in at most one group, the first
                    // that lists them. Ids with no matching user are skipped.
                    userMap.remove(userId);
                }
            }
            group.setUserList(users);
        }
        // Whoever no group claimed, including roles 0 and 4, becomes the ungrouped list. It is
        // copied because values() is backed by the map.
        Collection<CCUser> noGroupUsers = userMap.values();
        info.setUserList(new ArrayList<>(noGroupUsers));
        return info;
    }

}
