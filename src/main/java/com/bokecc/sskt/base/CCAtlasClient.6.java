package com.bokecc.sskt.base;
import callback.MessageCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.CCQuestionCallBack;
import com.bokecc.sskt.base.callback.CCRoomUserSettingListener;
import com.bokecc.sskt.base.callback.OnClassPreStatusListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnNotifyMaiStatusLisnter;
import com.bokecc.sskt.base.callback.OnTeacherGoListener;
import com.bokecc.sskt.base.callback.OnUserRoomStatus;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCGroupInfosRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.request.RoomOperationRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

/**
 * 客户端API
 */

public final class CCAtlasClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced as a whole on each room context, not edited in place.
     */
    volatile RoomContext roomContext;
    // 互动房间中的个人对象
    CCInteractBean interactBean;
    int role;
    private BaseLiveManager liveManager;
    private OnNotifyMaiStatusLisnter notifyMaiStatusListener;

    private String sessionId;
    // 老师的流ID
    private String lastPusherId;
    private BarleyManager interactManager;

    // 分组信息是否已加载
    private boolean groupInfoLoaded;
    // 自己是否在某个分组中
    private boolean inGroup;
    // 自己所在分组是否禁音禁像
    private boolean groupAvMuted;
    private Map<String, CCUser> groupUsers;
    // 上课时间是否已按服务器时间校正
    private volatile boolean isLeaving;
    private boolean allowAudioUpdating;

    private CCInteractListener interactListener;

    private OnTeacherGoListener teacherGoListener;
    private OnMediaListener mediaListener;
    private OnUserRoomStatus userRoomStatusListener;
    private CCRoomUserSettingListener roomUserSettingListener;
    private CCJoinUserInOutSoundListener joinUserInOutSoundListener;
    private OnClassStatusListener classStatusListener;
    private OnClassPreStatusListener classPreStatusListener;
    private CCQuestionCallBack questionCallBack;
    private volatile ArrayList<CCUser> onlineUsers;
    private volatile ArrayList<CCUser> lastOnlineUsers;

    private void handleRoomContext(final String roomcontext, boolean isMsg) throws JSONException {
        if (PatchProxy.proxy(new Object[]{roomcontext, isMsg ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 94, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) return;
        // 处理预约直播开始
        if (interactBean != null && interactBean.getLiveTime() != null && !CCAtlasClient.this.isLeaving) {
            // Shifts the stored start time by the gap between the local clock and the parsed
            // room-context timestamp. Example: liveTime 1000, parsed 5000, now 5300 gives leave
            // 300, so liveTime becomes 1300. This runs once, because isLeaving is set afterwards.
            long liveTime = ParseUtil.parseTimestamp(roomcontext);
            long now = System.currentTimeMillis();
            long leave = now - liveTime;
            try {
                interactBean.setLiveTime(String.valueOf(Long.valueOf(interactBean.getLiveTime()) + leave));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is set even when the stored liveTime fails to parse as a long, so a bad
            // value is never retried.
            CCAtlasClient.this.isLeaving = true;
        }
        if (questionCallBack != null) {
            questionCallBack.isAllowAskQuestion(ParseUtil.parseAllowQuestion(roomcontext));
        }
        // 1、Parse Room Context 构造RoomContext的全量用户列表数据
        ArrayList<CCUser> tmpUsers = null;
        if (CCAtlasClient.this.roomContext != null) {
            tmpUsers = CCAtlasClient.this.roomContext.getOnLineUsers();
        }
        // onlineUsers becomes the list recorded by the previous call, which the exit check
        // compares against.
        if (lastOnlineUsers != null) {
            onlineUsers = lastOnlineUsers;
        }
        CCAtlasClient.this.roomContext = ParseUtil.parseRoomContext(roomcontext, CCAtlasClient.this.roomContext, interactBean);
        //成功进入房间设置自己的音视频状态
        UserSetting setting = getInteractBean().getUserSetting();
        if (setting != null && liveManager != null) {
            liveManager.enableLocalAudio(setting.isAllowAudio());
            liveManager.enableLocalVideo(setting.isAllowVideo());
        }
        // 2、【新用户加入房间】Who: 取差集：New RoomContext List（新名单） – Old RoomContext List（老名单） => What：加入房间事件 + 差集用户列表
        if (tmpUsers != null && roomContext != null && roomContext.getOnLineUsers().size() > tmpUsers.size()) {
            notifyUserChanges(tmpUsers);
        }

        // 3、【用户退出房间】Who: 取差集：Old RoomContext List(老名单) – New RoomContext List（新名单） => What：退出房间事件 + 差集用户列表
        if (onlineUsers != null && roomContext != null && roomContext.getOnLineUsers().size() < onlineUsers.size()) {
            notifyExitedUsers(onlineUsers);
        }
        // 4、记录本次的在线用户列表
        if (roomContext != null) {
            // Recorded for the next call's exit comparison.
            lastOnlineUsers = roomContext.getOnLineUsers();
        }

        // 5、遍历在线用户：处理自己的角色状态，并统计老师与学生的连麦状态
        boolean teacherAbsent = true;
        int teacherMaiStatus = 0;
        ArrayList<Boolean> tListtea = new ArrayList<>();
        CCUser teacherUser = null;
        for (CCUser user : roomContext.getOnLineUsers()) {
            if (interactBean != null && user.getUserId().equals(interactBean.getUserId())) {
                // role is this client's own role. The matching action runs on every room context
                // that lists this client, not only the first.
                switch (role) {
                    case 0:
                    case 1:
                        disconnectUser(user);
                        break;
                    case 7:
                    case 8:
                    case 9:
                        onChangeToTalkerSuccess();
                        break;
                    default:
                        break;
                }
                // 通知自己的画笔权限
                if (isRoomLive() && user.getUserSetting() != null && roomUserSettingListener != null) {
                    roomUserSettingListener.isAllowDraw(user.getUserId(), user.getUserSetting().isAllowDraw());
                }
            }
            if (user.getUserRole() == 0) {
                lastPusherId = user.getStreamId();
                teacherMaiStatus = user.getLianmaiStatus();
                teacherUser = user;
                teacherAbsent = false;
            }

            if (user.getUserRole() == 1) {
                tListtea.add(user.getLianmaiStatus() == 0);
            }
        }
        if (notifyMaiStatusListener != null) {
            // True only when at least one role-1 user exists and every such user has lianmai
            // status 0. An empty list reports false.
            if (tListtea.size() != 0 && !tListtea.contains(false)) {
                notifyMaiStatusListener.isAllStudentIdel(true);
            } else {
                notifyMaiStatusListener.isAllStudentIdel(false);
            }
            // With no teacher listed, this passes status 0 and a null user.
            notifyMaiStatusListener.onTeacherMaiStatus(teacherMaiStatus, teacherUser);
        }

        //通知老师是否不在房间
        if (teacherGoListener != null) {
            teacherGoListener.OnTeacherGo(teacherAbsent);
        }
        if (interactManager != null) {
            interactManager.onRoomContext(roomcontext);
        }
    }

    /**
     * 用户变化监听回调通知
     * Params1: 原来的RoomContext的onLineUsers
     * @param tmpUsers
     */
    private void notifyUserChanges(ArrayList<CCUser> tmpUsers) {
        if (PatchProxy.proxy(new Object[]{tmpUsers}, this, changeQuickRedirect, false, 238, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
            return;
        // The method returns at once when the previous list was empty, so joins into an empty room
        // produce no event or sound callback.
        if (roomContext == null || roomContext.getOnLineUsers() == null || tmpUsers == null || tmpUsers.size() <= 0)
            return;
        int sum = 0;
        CCUser joinUser = null;
        // sum counts users whose role is neither 0 nor 4. Because the loop breaks at the first new
        // user, it only counts up to and including that user.
        for (CCUser user : roomContext.getOnLineUsers()) {
            if (user.getUserRole() != 0 && user.getUserRole() != 4 && user.getUserRole() != 0) {
                sum++;
            }
            // This uses List.contains and so CCUser.equals, not the user-id match that
            // containsUser does.
            if (!tmpUsers.contains(user)) {
                joinUser = user;
                if (userRoomStatusListener != null) {
                    CCUserRoomStatus userRoomStatus = new CCUserRoomStatus();
                    userRoomStatus.setUserId(user.getUserId());
                    userRoomStatus.setUserName(user.getUserName());
                    userRoomStatusListener.OnJoinRoomUser(userRoomStatus);
                }
                // Only the first new user gets a join event and drives the sound decision.
                break;
            }
        }
        if (joinUserInOutSoundListener != null) {
            //如果自己是教师或助教 && 用户入场音效配置不为 "无声效" && 人数没有超过上限 && 入场用户不是老师&&不是隐身助教
            if (
                    (getRole() == 0 || getRole() == 4) && joinUser != null && getInteractBean() != null && getInteractBean().getIn_out_sound() != 0
                            && (
                            //用户非助教
                            sum < 6 && joinUser.getUserRole() != 0 && joinUser.getUserRole() != 3 && joinUser.getUserRole() != 4
                                    //非隐身的助教
                                    || joinUser.getUserRole() == 4 && getInstance().getInteractBean().getAssistant_stealth() == 0
                    )
            ) {
                joinUserInOutSoundListener.isShowInOutSound(true);
            }
            //如果自己是学生  && 用户入场音效配置为 "有声效" && 入场的是非隐身助教或老师
            else if (!(getRole() == 0 || getRole() == 4 || getRole() == 3) && getInteractBean() != null
                    && getInteractBean().getIn_out_sound() != 0 && joinUser != null
                    && (joinUser.getUserRole() == 4 && getInstance().getInteractBean().getAssistant_stealth() == 0 || joinUser.getUserRole() == 0)) {
                joinUserInOutSoundListener.isShowInOutSound(true);
            } else {
                joinUserInOutSoundListener.isShowInOutSound(false);
            }
        }
    }

    // 老师助教——做各种操作的接口
    private void postRoomRequest(Map<String, Object> params, final MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 273, new Class[]{Map.class, MessageCallback.class}, Void.TYPE).isSupported)
            return;

        // These entries overwrite any caller values under the same keys, and they mutate the given
        // map, so it must be modifiable.
        params.put("userid", getAccountId());
        params.put("live_roomid", getRoomId());
        new RoomOperationRequest(params, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 528, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                if (null != callback) {
                    // Response data is dropped. Success reaches the caller as null.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int status, String reason) {
                if (PatchProxy.proxy(new Object[]{status, reason}, this, changeQuickRedirect, false, 529, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                    return;
                if (null != callback) {
                    callback.onFailure(reason);
                }
            }
        });
    }


    /**
     * 开始上课，参数透传给 onPreStart
     */
    private void startClass(boolean needSDKTryPrepare) {
        if (PatchProxy.proxy(new Object[]{needSDKTryPrepare ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 93, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;

        // 上课时间设置
        interactBean.setLiveTime("" + System.currentTimeMillis());
        interactBean.setLiveStatus(1);

        // 以下角色不在此处加入频道
        switch (role) {
            case 0://老师
            case 8:
            case 9:
                break;
            default:
                liveManager.joinChannel();
        }

        // onStart fires before onPreStart, and both fire before the start log is reported.
        if (null != classStatusListener) {
            classStatusListener.onStart();
        }
        if (null != classPreStatusListener) {
            classPreStatusListener.onPreStart(needSDKTryPrepare);
        }
        //上报开始上课日志
        CCYktLogManager.onLiveStartLog();
    }

    /**
     * 设置自己的音视频状态(老师开关音视频)
     *
     * @param state    //是否开启设置
     * @param mediaInt 音视频switch 0 音频 ，1视频
     */
    private void setUserMediaEnabled(boolean state, int mediaInt) {
        if (PatchProxy.proxy(new Object[]{state ? (byte) 1 : (byte) 0, mediaInt}, this, changeQuickRedirect, false, 236, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported)
            return;
        // Any exception, such as a missing user setting, goes to Tools.handleException and never
        // reaches the caller.
        try {
            //改变自己的盒子状态
            if (mediaInt == 0) {
                interactBean.getUserSetting().setAllowAudio(state);
                if (null != mediaListener) {
                    // The third argument is the inverse of allowAudioUpdating. The video branch
                    // uses the same flag.
                    mediaListener.onAudio(interactBean.getUserId(), state, !allowAudioUpdating);
                }
            } else {
                interactBean.getUserSetting().setAllowVideo(state);
                if (null != mediaListener) {
                    mediaListener.onVideo(interactBean.getUserId(), state, !allowAudioUpdating);
                }
            }
            //改变自己在人员列表中的状态信息
            if (roomContext == null || roomContext.getOnLineUsers() == null || roomContext.getOnLineUsers().size() <= 0) {
                return;
            }
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(interactBean.getUserId())) {
                    if (mediaInt == 0) {
                        user.getUserSetting().setAllowAudio(state);
                    } else {
                        user.getUserSetting().setAllowVideo(state);
                    }
                    // Stops at the first entry with this client's user id.
                    return;
                }
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private boolean containsUser(ArrayList<CCUser> users, CCUser user) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{users, user}, this, changeQuickRedirect, false, 95, new Class[]{ArrayList.class, CCUser.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Matches on user id only.
        for (CCUser u : users) {
            if (u.getUserId().equals(user.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void loadGroupInfo(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 198, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Type 0 clears the group users and notifies at once. Any other type notifies only after
        // the request succeeds, and a failure notifies nothing.
        if (type == 0) {//没有分组
            clearUsers();
            if (interactListener != null)
                interactListener.roomGroup(type);
            return;
        }
        new CCGroupInfosRequest(getRoomId(), sessionId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onGroupList(CCGroupListInfo data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 479, new Class[]{CCGroupListInfo.class}, Void.TYPE).isSupported)
                    return;
                // Cleared only on success, so a failed request leaves the previous group map and
                // groupInfoLoaded unchanged.
                groupUsers.clear();
                int groupdType = data.getGroupdType();
                List<CCGroupInfo> groupInfos = data.getGroups();
                String userIdInPusher = getUserIdInPusher();
                int curIndex = -1;
                // curIndex is the last group that lists this client. If the client is in several
                // groups, the last one wins.
                for (int i = 0; i < groupInfos.size(); i++) {
                    CCGroupInfo group = groupInfos.get(i);
                    for (int j = 0; j < group.getUserIds().size(); j++) {
                        if (group.getUserIds().get(j).equals(userIdInPusher)) {
                            curIndex = i;
                        }
                    }
                }
                if (curIndex != -1) {
                    inGroup = true;
                    // groupAvMuted is true only when the client is in a group and groupdType is 2.
                    if (groupdType == 2) {
                        groupAvMuted = true;
                    } else {
                        groupAvMuted = false;
                    }
                } else {
                    inGroup = false;
                    groupAvMuted = false;
                }
                for (int i = 0; i < groupInfos.size(); i++) {
                    CCGroupInfo group = groupInfos.get(i);
                    for (int j = 0; j < group.getUserIds().size(); j++) {
                        CCUser user = new CCUser();
                        user.setGroupName(group.getGroupName() + Tools.getString(R.string.cc_group_name_icon));
                        // Users outside the client's own group always have audio muted, and video
                        // only for type 2. If the client is in no group, this applies to every
                        // listed user.
                        if (curIndex == -1 || curIndex != i) {
                            user.setMuteAudio(true);
                            if (groupdType == 2) {//禁音禁像
                                user.setMuteVideo(true);
                            } else {
                                user.setMuteVideo(false);
                            }
                        } else {
                            user.setMuteVideo(false);
                            user.setMuteAudio(false);
                        }
                        String userId = group.getUserIds().get(j);
                        // A user id listed in several groups keeps the entry from the last group.
                        groupUsers.put(userId, user);
                    }
                }
                groupInfoLoaded = true;
                if (interactListener != null)
                    interactListener.roomGroup(type);
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(Object data) {
                onGroupList((CCGroupListInfo) data);
            }
        });

    }

}
