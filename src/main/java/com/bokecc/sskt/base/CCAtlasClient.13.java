package com.bokecc.sskt.base;

import android.app.Application;
import android.text.TextUtils;
import android.view.SurfaceView;
import callback.ResultCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.network.CCGetWarmVideoRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRoomInfoRequest;
import com.bokecc.sskt.base.common.network.CCRoomMsgRequest;
import com.bokecc.sskt.base.common.network.CCRoomPlayUrlRequest;
import com.bokecc.sskt.base.common.network.upload.UploadImageRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.stream.ali.CCBasePlayer;
import com.bokecc.stream.ali.CCPlayerListener;
import com.bokecc.stream.bean.CCStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class CCAtlasClient {

    ApiClient apiService;
    CCInteractBean interactBean;
    int role;
    private int sequenceNumber;
    volatile RoomContext roomContext;
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private boolean translate;
    private boolean audioMode;
    private String mRoomId;
    private String sessionId;
    private BarleyManager interactManager;
    @Deprecated
    private boolean barLeyClass;
    private int platform;
    private String loginToken;
    private ArrayList<String> blockedUserIds;

    public synchronized void getRoomInfo(final String roomId, final CCAtlasCallBack<CCRoomInfo> callBack) {
        Tools.log("CCAtlasClient", "1-2/getRoomMsg?roomId=" + roomId);
        // A null roomId throws here, before any request is made. Results and errors go to callBack
        // unchanged.
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        new CCRoomInfoRequest(roomId, new CCRequestCallback<CCRoomInfo>() {
            @Override
            public void onSuccess(CCRoomInfo data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBack.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取房间信息
     *
     * @param roomId   房间ID
     * @param callBack 回调函数
     */
    @Deprecated
    public synchronized void getRoomMsg(final String roomId, final CCAtlasCallBack<String> callBack) {
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        new CCRoomMsgRequest(roomId, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBack.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取直播间默认播放地址
     *
     * @param callBack 回调函数
     */
    public void getRoomPlayUrl(CCAtlasCallBack callBack) {
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        Tools.log("CCAtlasClient", "1-11/getRoomPlayUrl");
        String streamType;
        // Only roles 8 and 9 have a play URL: role 8 asks for an "rts" stream and role 9 for
        // "rtmp". Any other role fails with code 101 before a request is sent.
        if (role == 8) {
            streamType = "rts";
        } else if (role == 9) {
            streamType = "rtmp";
        } else {
            callBack.onFailure(101, Tools.getString(R.string.cc_change_role_no_rtmp));
            return;
        }
        new CCRoomPlayUrlRequest(sessionId, mRoomId, streamType, new CCRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBack.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 发放奖励
     *
     * @param roomId   房间ID
     * @param callBack 回调函数
     */
    @Deprecated
    public void getRoomReward(final String roomId, String certName, final CCAtlasCallBack<String> callBack) {
        apiService.requestRoomReward(roomId, certName, new EasyCallback() {
            @Override
            public void onFailure(EasyCall call, Throwable e) {
                if (callBack != null) {
                    callBack.onFailure(1004, e.getMessage());
                }
            }

            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                // The body is parsed only to confirm it is JSON. The raw string, not the parsed
                // object, is passed on.
                String info = response.string();
                try {
                    new JSONObject(info);
                    callBack.onSuccess(info);
                } catch (JSONException e) {
                    // A body that is not valid JSON becomes failure 1004.
                    callBack.onFailure(1004, Tools.getString(R.string.cc_error_back_data));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取房间内用户列表
     *
     * @return 用户列表 {@link CCUser}
     */
    @Deprecated
    public ArrayList<CCUser> getRoomUserList() {
        // Null until a room context exists.
        return roomContext == null ? null : roomContext.getOnLineUsers();
    }

    @Deprecated
    public int getSpeakStatus() {
        return sequenceNumber;
    }

    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> getSubscribeRemoteStreams() {
        return mSubableRemoteStreams;
    }

    @Deprecated
    public SurfaceView getSurfaceView() {
        return null;
    }

    /**
     * 获取本地视频的SurfaceView
     *
     * @return SurfaceView集合
     */
    public HashMap<Object, SurfaceView> getSurfaceViewList() {
        // Returns the client's own map, so changes made by the caller are seen by the client.
        return surfaceViews;
    }

    /**
     * 获取教师名字
     *
     * @return teacherName 教师名字
     */
    public String getTeacherName() {
        checkRoomState();
        ArrayList<CCUser> userList = getUserList();
        if (userList != null) {
            for (CCUser user : userList) {
                // Role 0 marks the teacher. The first such user is returned, and null is returned
                // when there is no list or no teacher.
                if (user.getUserRole() == 0) {
                    return user.getUserName();
                }
            }
        }
        return null;
    }

    /**
     * 是否开启翻译
     *
     * @return 是否开启
     */
    public boolean getTranslate() {
        return translate;
    }

    /**
     * 上传图片
     *
     * @param imageUrl 图片路径
     * @param callBack 回调函数
     */
    public void getUpLoadImageUrl(String imageUrl, long fileLength, final CCAtlasCallBack<String> callBack) {
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        // Missing interaction data is reported as failure 1004 through the callback, and no upload
        // is started. The callback itself must be non-null.
        if (interactBean == null) {
            callBack.onFailure(1004, "mInteractBean == null");
            return;
        }
        new UploadImageRequest(sessionId, getRoomId(), imageUrl,
                fileLength, new CCRequestCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                // The upload result is delivered as a String, so the request must produce one.
                callBack.onSuccess((String) data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBack.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 根据用户id获取用户
     *
     * @param userId userId 用户id
     * @return CCUser {@link CCUser}
     */
    public CCUser getUser(String userId) {
        checkRoomState();
        if (getUserList() != null) {
            for (CCUser user : getUserList()) {
                // userId must not be null, since equals is called on it.
                if (userId.equals(user.getUserId())) {
                    return user;
                }
            }
        }
        return null;
    }

    @Deprecated
    public void getUserCount() {
        checkRoomState();
    }

    @Deprecated
    public String getUserId() {
        return sessionId;
    }

    /**
     * 获取解析用户ID
     *
     * @return userId 用户ID
     */
    public String getUserIdInPusher() {
        // Empty string rather than null before interaction data arrives.
        return interactBean == null ? "" : interactBean.getUserId();
    }

    /**
     * 获取用户加入时间
     *
     * @param userId 老师或学生id
     */
    public String getUserJoinTime(String userId) {
        if (roomContext == null) {
            return null;
        }
        String joinTime = null;
        for (CCUser user : roomContext.getOnLineUsers()) {
            // The loop does not stop at a hit, so the last matching user's join time is returned.
            // Returns null when nothing matches.
            if (user.getUserId().equals(userId)) {
                joinTime = user.getJoinTime();
            }
        }
        return joinTime;
    }

    /**
     * 获取房间用户列表
     *
     * @return 用户列表{@link CCUser}
     */
    public ArrayList<CCUser> getUserList() {
        checkRoomState();
        return roomContext == null ? null : roomContext.getOnLineUsers();
    }

    /**
     * 获取用户姓名
     *
     * @return userName 用户姓名
     */
    public String getUserName() {
        // Empty string rather than null before interaction data arrives.
        return interactBean == null ? "" : interactBean.getUserName();
    }

    /**
     * 获取对应用户姓名
     *
     * @param streamIdentification 流标识
     * @return 用户姓名
     */
    public String getUserName(String streamIdentification) {
        checkRoomState();
        ObjectHelper.requireNonNull(streamIdentification, "streamId cannot be null");
        ArrayList<CCUser> userList = getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                CCUser ccUser = userList.get(i);
                // On platform 1 a user matches when the UID ends with the stream identification.
                // Elsewhere a user matches when the identification starts with the user ID, so
                // user "u1" matches stream "u1_cam". The first match in list order wins.
                if (platform == 1) {
                    String uid = ccUser.getUID();
                    if (!TextUtils.isEmpty(uid) && uid.endsWith(streamIdentification)) {
                        return ccUser.getUserName();
                    }
                } else {
                    String userId = ccUser.getUserId();
                    if (!TextUtils.isEmpty(userId) && streamIdentification.startsWith(userId)) {
                        return ccUser.getUserName();
                    }
                }
            }
        }
        // Returns an empty string, not null, when no user matches or there is no room.
        return "";
    }

    /**
     * 获取当前放大的目标
     *
     * @return 放大目标的ID
     */
    @Deprecated
    public String getVideoZoom() {
        checkRoomState();
        if (interactBean == null) {
            // With no interaction data yet, the caller's own session ID is treated as the zoom
            // target.
            return sessionId;
        }
        String videZoom = interactBean.getVideZoom();

        // An empty zoom value means nothing is zoomed and gives null. Otherwise the zoomed stream
        // ID is mapped back to its owner's user ID.
        if (roomContext != null && roomContext.getOnLineUsers() != null && !Objects.equals(videZoom, "")) {
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getStreamId().equals(videZoom)) {
                    return user.getUserId();
                }
            }
        }
        return null;
    }

    /**
     * 获取暖场视频地址
     *
     * @param callBack 回调函数
     */
    public void getWarmVideoUrl(final CCAtlasCallBack callBack) {
        Tools.log("CCAtlasClient", "1-2/getWarmVideoUrl");
        // Missing interaction data is reported as 9002. The callback is used without a null check.
        if (interactBean == null) {
            callBack.onFailure(9002, "mInteractBean==null");
            return;
        }
        new CCGetWarmVideoRequest(sessionId, interactBean.getVideoId(),
                interactBean.getMediaType(), new CCRequestCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBack.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取请求的sessionId
     *
     * @return sessionId
     */
    public String getmSessionId() {
        return loginToken;
    }

    /**
     * 举手放下
     *
     * @param resultCallback resultCallback
     */
    public void handsDown(ResultCallback<Void> resultCallback) {
        // Without an interaction manager, hands-down still reports success. handsUpCancel, handsup
        // and inviteUserSpeak instead do nothing and never call their callback.
        if (interactManager != null) {
            interactManager.handsDown(resultCallback);
        } else if (resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }

    /**
     * 举手取消
     *
     * @param resultCallback resultCallback
     */
    public void handsUpCancel(ResultCallback<Void> resultCallback) {
        if (interactManager != null) {
            interactManager.handsUpCancel(resultCallback);
        }
    }

    /**
     * 举手
     *
     * @param resultCallback resultCallback
     */
    public void handsup(ResultCallback<Void> resultCallback) {
        if (interactManager != null) {
            interactManager.handsup(resultCallback);
        }
    }

    public CCBasePlayer initPlayer(CCPlayerListener listener) throws Exception {
        throw null;
    }

    @Deprecated
    public void initSurfaceContext(SurfaceView surfaceView) {
    }

    /**
     * 邀请学生上麦
     *
     * @param userId userId
     */
    public void inviteUserSpeak(String userId, ResultCallback<Void> resultCallback) {
        if (interactManager != null) {
            interactManager.inviteUserSpeak(userId, resultCallback);
        }
    }

    /**
     * 根据userId获取用户禁言状态
     *
     * @param userId 用户ID
     * @return 用户是否被禁言
     */
    @Deprecated
    public boolean isAuditorGag(String userId) {
        // A user counts as gagged only when their ID is in the blocked list.
        return blockedUserIds.contains(userId);
    }

    @Deprecated
    public void isBarLeyClass(boolean barLeyClass) {
        this.barLeyClass = barLeyClass;
    }

    /**
     * 是否是大房间
     */
    public boolean isBigRoom() {
        // A room counts as big only when the big-room value is exactly 2.
        return interactBean != null && interactBean.getBig_room() == 2;
    }

    /**
     * 用户是否禁言
     *
     * @return 是否被禁言 true:被禁言，false:没被禁言
     */
    public boolean isGag() {
        Tools.log("CCAtlasClient", "isGag");
        // Roles 0 and 4 are never gagged. Other roles read the per-user chat setting, so the
        // interaction data must be present.
        if (getRole() == 0 || getRole() == 4) {
            return false;
        }
        return !getInteractBean().getUserSetting().isAllowChat();
    }

    /**
     * 是否自动上麦
     *
     * @return true:自动上麦，false:不自动上麦
     */
    public boolean isRoomAutoUpMic() {
        // Auto up-mic applies only to roles 0, 4, 1 and 2. Every other role always gets false.
        if (role == 0 || role == 4 || role == 1 || role == 2) {
            return interactBean != null && interactBean.isRoomAutoUpMic();
        } else {
            return false;
        }
    }

    /**
     * 房间是否禁言
     *
     * @return 是否被禁言 true:被禁言，false:没被禁言
     */
    public boolean isRoomGag() {
        Tools.log("CCAtlasClient", "isRoomGag");
        // The room-wide chat flag is read from the interaction data, so that data must be present.
        return !getInteractBean().isAollowChat();
    }

    /**
     * 直播间状态
     *
     * @return true:开始直播，false:未直播
     */
    public boolean isRoomLive() {
        // Live only when the live status is exactly 1. Missing interaction data reads as not live.
        return interactBean != null && interactBean.getLiveStatus() == 1;
    }

    /**
     * 是否订阅了某一路流
     *
     * @param ccStream 流
     */
    public boolean isSubscribeStream(final CCStream ccStream) {
        Tools.log("CCAtlasClient", "1-6/isSubscribeStream?remoteStreamId" + (ccStream != null ? ccStream.getStreamId() : "null"));
        for (int i = 0; i < subscribedStreams.size(); i++) {
            if (subscribedStreams.get(i).getStreamId() == ccStream.getStreamId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加入房间
     *
     * @param context     application context
     * @param cc_roomId   房间ID
     * @param cc_userId   用户ID
     * @param cc_userName 用户名
     * @param loginToken  请求sessionId
     * @param callBack    回调函数
     */
    public synchronized void join(Application context, String cc_roomId,
                                  String cc_userId, String cc_userName, String loginToken,
                                  CCAtlasCallBack<CCInteractBean> callBack) {
        // This overload leaves audioMode unchanged and passes false for the extra flag.
        join(context, cc_roomId, cc_userId, cc_userName, loginToken, false, callBack);
    }

    /**
     * 加入房间
     *
     * @param context       application context
     * @param cc_roomId     房间ID
     * @param cc_userId     用户ID
     * @param cc_userName   用户名
     * @param loginToken    请求sessionId
     * @param callBack      回调函数
     * @param videoQuickPic 保存到 audioMode 的开关
     */
    public synchronized void join(Application context, String cc_roomId,
                                  String cc_userId, String cc_userName, String loginToken,
                                  CCAtlasCallBack<CCInteractBean> callBack, boolean videoQuickPic) {
        // The flag is stored before delegating, so it is already set when the shared join runs.
        this.audioMode = videoQuickPic;
        join(context, cc_roomId, cc_userId, cc_userName, loginToken, false, callBack);
    }

}
