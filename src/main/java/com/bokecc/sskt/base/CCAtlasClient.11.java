package com.bokecc.sskt.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.chat.ChatMessageSender;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.CCAuditListRequest;
import com.bokecc.sskt.base.common.network.CCDispatchRequest;
import com.bokecc.sskt.base.common.network.CCExitGroupRequest;
import com.bokecc.sskt.base.common.network.CCGetAllQuestionListRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRoomFailedLogUploadRequest;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.bokecc.sskt.base.common.network.request.DownMaiRequest;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.im.group.GroupImCallback;
import com.bokecc.sskt.base.push.CCSocketManager;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

import callback.MessageCallback;

/**
 * Description：接入端
 */
public final class CCAtlasClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 引擎
     */
    private BaseLiveManager liveManager;

    volatile RoomContext roomContext;
    private String sessionId;
    private String loginToken;
    private boolean channelJoined = false;
    /**
     * 回调
     */
    private CCAtlasCallBack callBack;
    /**
     * 交互对象
     */
    CCInteractBean interactBean;
    private CCCityListSet cityListSet;
    /**
     * 角色相关,动态角色值
     */
    int role;
    private int defaultRole;

    private String mRoomId;
    private BarleyManager interactManager;
    private boolean flagP;
    private boolean audioDisabled;

    private ArrayList<String> blockedUserIds;

    private OnOperationDocListener operationDocListener;
    private TimerTask timerTask;
    private boolean isLowStream;
    private GroupImCallback groupHandler;
    private boolean mqttAndImClosed;

    /**
     * 变更当前角色为默认角色
     *
     * @param callBack
     */
    public synchronized void changeToDefaultRole(CCAtlasCallBack callBack) {
        // When the patch proxy reports the call as handled, the method returns at once and none of
        // the body below runs. The same guard opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 156, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        ObjectHelper.requireNonNull(callBack, "callBack == null");

        Tools.log("CCAtlasClient", "1-11/changeToDefaultRole?mRole=" + role + "&defalutRole=" + defaultRole);
        // Only role 1 can fall back to the default role. Any other role fails with code 101, and
        // no role-change message is sent.
        if (role != 1) {
            callBack.onFailure(101, Tools.getString(R.string.cc_change_role_no_talker));
            return;
        }
        // Clears the callback field that changeToTalker stores. This does not affect the callBack
        // parameter, which is still answered at the end.
        this.callBack = null;

        CCSocketManager.getInstance().sendChangeRole(getRoleName(role), getRoleName(defaultRole));
        // role takes the default value here, before the checks below. So the channel and the
        // interact manager are torn down only when the default role is 8 or 9.
        role = defaultRole;
        if (liveManager != null && (role == 8 || role == 9)) {
            liveManager.leaveChannel();
            // Keeps channelJoined in step with the channel just left.
            channelJoined = false;
        }
        if (interactManager != null && (role == 8 || role == 9)) {
            interactManager.destroy();
        }
        if (operationDocListener != null && interactBean != null) {
            operationDocListener.onAuth(interactBean.getUserId(), false);
        }
        if (operationDocListener != null && interactBean != null) {
            operationDocListener.onPPTTigger(interactBean.getUserId(), false);
        }
        // This checks the parameter, not the field. The parameter was required non-null above, so
        // success is always reported.
        if (callBack != null) {
            callBack.onSuccess("");
        }
    }

    /**
     * 老师下麦
     *
     * @param userId
     * @param callBack
     */
    public synchronized void downMaiForTeacher(String userId, final CCAtlasCallBack<Void> callBack) {
        // The Void callback always receives null on success. callBack is not null-checked, so a
        // null callback fails when the request answers.
        if (PatchProxy.proxy(new Object[]{userId, callBack}, this, changeQuickRedirect, false, 202, new Class[]{String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        new DownMaiRequest(getRoomId(), userId, new CCRequestCallback<String>() {
            @Override
            public void onFailure(int errorNo, String msg) {
                if (PatchProxy.proxy(new Object[]{errorNo, msg}, this, changeQuickRedirect, false, 509, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                    return;
                callBack.onFailure(errorNo, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 508, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                callBack.onSuccess(null);
            }
        });
    }

    /**
     * 获取城市列表
     *
     * @param userId
     * @param callBack
     */
    public synchronized void dispatch(String userId, final CCAtlasCallBack<CCCityListSet> callBack) {
        if (PatchProxy.proxy(new Object[]{userId, callBack}, this, changeQuickRedirect, false, 64, new Class[]{String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-2/dispatch?userid=" + userId);
        // Only userId is checked. callBack is used unchecked inside the request callback.
        ObjectHelper.requireNonNull(userId, "userid == null");
        new CCDispatchRequest(userId, new CCRequestCallback<CCCityListSet>() {
            @Override
            public void onSuccess(CCCityListSet result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 401, new Class[]{CCCityListSet.class}, Void.TYPE).isSupported)
                    return;
                // The city list is cached before the caller hears of it, so cityListSet is already
                // set when onSuccess runs.
                cityListSet = result;
                callBack.onSuccess(result);
            }

            @Override
            public void onFailure(int errorNo, String msg) {
                if (PatchProxy.proxy(new Object[]{errorNo, msg}, this, changeQuickRedirect, false, 402, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                    return;
                callBack.onFailure(errorNo, msg);
            }
        });
    }

    /**
     * 修改为说话角色
     *
     * @param callBack
     */
    public synchronized void changeToTalker(CCAtlasCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 154, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        ObjectHelper.requireNonNull(callBack, "callBack == null");

        Tools.log("CCAtlasClient", "1-11/changeToTalker?mRole=" + role);
        // Role 1 is the target role, so it succeeds at once and sends no socket message.
        if (role == 1) {
            callBack.onSuccess("");
            return;
        }
        // Only roles 7, 8 and 9 may switch to role 1. All others fail with code 101.
        if (role != 7
                && role != 8
                && role != 9) {
            callBack.onFailure(101, Tools.getString(R.string.cc_change_role_fail));
            return;
        }
        // No result is reported here. The callback is kept in the field, and changeToDefaultRole
        // clears it.
        this.callBack = callBack;
        CCSocketManager.getInstance().sendChangeRole(getRoleName(role), getRoleName(1));
    }

    @Deprecated
    public void dealDocSync(String userId, String pageData, long timestamp) {
        JSONObject all = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // The envelope time is the send time. The caller's timestamp goes separately inside
            // data.
            all.put("time", System.currentTimeMillis());
            all.put("type", "doc_sync");

            data.put("userid", userId);
            data.put("timestamp", timestamp);
            data.put("pageData", pageData);

            all.put("data", data);

            ChatMessageSender.getInstance().sendMessage(interactBean.getRoom().getRoomId(), all.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void dealUserSync(long timestamp) {
        JSONObject all = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            all.put("time", System.currentTimeMillis());
            // Same envelope as doc_sync, carrying only the current user id and the timestamp.
            all.put("type", "list_sync");

            data.put("userid", getInteractBean().getUserId());
            data.put("timestamp", timestamp);

            all.put("data", data);
            if (interactBean != null) {
                ChatMessageSender.getInstance().sendMessage(interactBean.getRoom().getRoomId(), all.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void closeLocalCameraStream() {
        onDeprecatedHook();
    }

    public void clear(String category, int code, String message, String note) {
        // The boolean is boxed as a Byte, 1 or 0, wherever this class passes one to the proxy.
        if (PatchProxy.proxy(new Object[]{category, new Integer(code), message, note}, this, changeQuickRedirect, false, 167, new Class[]{String.class, int.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Does nothing without an interact bean. Any exception from the socket manager is printed
        // and swallowed.
        try {
            if (interactBean != null) {
                CCSocketManager.getInstance().clear(interactBean.getUserId(), category, code, message, note, interactBean.getLiveTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeMqttAndIM(boolean closed) {
        // Only records the flag; nothing is closed here.
        this.mqttAndImClosed = closed;
    }

    /**
     * 关闭播放器
     */
    public void closePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 192, new Class[0], Void.TYPE).isSupported)
            return;
        if (liveManager != null) {
            liveManager.closePlayer();
        }
    }

    /**
     * 停止本地预览
     */
    @Deprecated
    public void detachLocalCameraStram(SurfaceView surfaceView) throws StreamException {
        stopPreview();
    }

    @Deprecated
    public void createLocalStream(Context context, int videoType, boolean useFront) throws StreamException {
        createLocalStream(videoType);
    }

    /**
     * 创建视频流，本地预览
     *
     * @param videoType 0不推视频流
     */
    @Deprecated
    public void createLocalStream(int videoType) {
        try {
            if (interactBean == null)
                return;

            // Only roles 1 and 3 change media state. For other roles this method does nothing.
            if (role == 1
                    || role == 3) {
                // videoType 0 turns local video off and announces it to the room. Any other value
                // leaves video as it is.
                if (videoType == 0) {
                    if (liveManager != null) {
                        liveManager.enableLocalVideo(false);
                    }
                    // Throughout this class, the second argument of setUserMediaEnabled is 0 for
                    // audio and 1 for video.
                    setUserMediaEnabled(false, 1);
                    CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }

                // Audio is turned off and announced whenever the room does not allow audio for
                // all.
                if (!interactBean.isAllAllowAudio()) {
                    if (liveManager != null) {
                        liveManager.enableLocalAudio(false);
                    }
                    setUserMediaEnabled(false, 0);
                    CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭视频推流
     */
    @Deprecated
    public void disableLocalVideo() {
        if (liveManager != null) {
            liveManager.enableLocalVideo(false);
        }
    }

    @Deprecated
    public void enableVideoNotUpdate(boolean isDoBroadcast) {
        if (liveManager != null) {
            liveManager.enableLocalVideo(false);
        }
        flagP = true;
        if (isDoBroadcast) {
            setUserMediaEnabled(true, 1);
            CCSocketManager.getInstance().sockettoggleVideo(true, interactBean.getUserId());
        }
    }

    @Deprecated
    public void  enableLocalVideo() {
        if (liveManager != null) {
            liveManager.enableLocalVideo(true);
        }
    }

    @Deprecated
    public void enableAudioNotUpdate(boolean isDoBroadcast) {
        if (liveManager != null) {
            liveManager.enableLocalAudio(false);
        }
        audioDisabled = true;
        if (isDoBroadcast) {
            setUserMediaEnabled(true, 0);
            CCSocketManager.getInstance().sockettoggleAudio(true, interactBean.getUserId());
        }
    }

    /**
     * 设置双流模式，仅在支持低流时生效
     *
     * @param enableDualStreamMode
     */
    public void enableDualStreamMode(boolean enableDualStreamMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(enableDualStreamMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        // Ignored unless isLowStream is set, so calling it with low stream off never reaches the
        // engine.
        if (isLowStream) {
            if (liveManager != null) {
                liveManager.enableDualStreamMode(enableDualStreamMode);
            }
        }
    }

    /**************************************************************************************************
     **************************************************************************************************
     ******************************                 Getter & Setter                 ******************************
     **************************************************************************************************
     **************************************************************************************************/

    /**
     * 获取域名
     *
     * @return
     */
    public String getBaseUrl() {
        return NetConfig.BASE_URL;
    }

    /**
     * 获取accountID
     *
     * @return
     */
    public String getAccountId() {
        // The account id returned is the session id.
        return sessionId;
    }

    /**
     * 获取摄像头流
     *
     * @return
     */
    @Deprecated
    public String getCameraStreamId() {
        String streamId = "";

        return streamId;
    }

    /**
     * 获取问题列表
     *
     * @param callback
     */
    public void getAllQuestionListData(CCRequestCallback<ArrayList<CCQuestionBean>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 252, new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported)
            return;
        // Uses the session id, room id and login token as they stand now. If they are still null,
        // the request gets nulls.
        new CCGetAllQuestionListRequest(sessionId, mRoomId, loginToken, callback);
    }

    /**
     * 审核列表
     *
     * @param callback
     */
    public synchronized void getAuditList(CCRequestCallback<JSONObject> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 254, new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported)
            return;

        new CCAuditListRequest(getRoomId(), callback);
    }

    /**
     * 退出群组
     */
    public void exitGroup(final CCAtlasCallBack<Object> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 277, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) return;
        new CCExitGroupRequest(mRoomId, new CCRequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 532, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorNo, String msg) {
                if (PatchProxy.proxy(new Object[]{errorNo, msg}, this, changeQuickRedirect, false, 533, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                if (groupHandler != null) {
                    callback.onFailure(errorNo, msg);
                }
            }
        });
    }

    /**
     * 错误事件上报
     *
     * @param errorSubject
     * @param errorType
     * @param errorMessage
     * @param streamId
     */
    public void errorEventUpload(int errorSubject, int errorType, String errorMessage, String streamId) {
        if (PatchProxy.proxy(new Object[]{errorSubject, errorType, errorMessage, streamId}, this, changeQuickRedirect, false, 281, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported)
            return;

        // A null or empty message is sent as "", so the upload never carries null.
        if (TextUtils.isEmpty(errorMessage)) errorMessage = "";

        new CCRoomFailedLogUploadRequest(getUserId(), getRoomId(), errorSubject, errorType, errorMessage, streamId);
    }

    /**
     * 全体禁言
     *
     * @param callback
     */
    public void gagAll(MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 264, new Class[]{MessageCallback.class}, Void.TYPE).isSupported)
            return;
        // Muting everyone is allowChat with false.
        allowChat(false, callback);
    }

    /**
     * 单个人禁言
     *
     * @param isgag true禁言  false 解禁
     * @param userId
     */
    public boolean gagOne(boolean isgag, String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isgag ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 222, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        // Only roles 0 and 4 may mute or unmute. Other roles, or an unknown online list, return
        // false.
        if (role == 0 || role == 4) {
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                // A user found in the online list is sent as "talker", and everyone else as
                // "audience". The loop does not stop early, but the result is the same.
                String userType = "audience";
                for (CCUser ccUser : roomContext.getOnLineUsers()) {
                    if (ccUser.getUserId().equals(userId)) {
                        userType = "talker";
                    }
                }

                // The socket call takes the inverse flag, so true there means chat is allowed.
                boolean gagIsSuccess = CCSocketManager.getInstance().gagOne(!isgag, userId, userType);
                // The local blocked list changes only when the socket call succeeds. Muting the
                // same user twice adds the id twice, and unmuting removes one occurrence.
                if (gagIsSuccess) {
                    if (isgag) {
                        blockedUserIds.add(userId);
                    } else {
                        blockedUserIds.remove(userId);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 禁用音频
     */
    public void disableAudio(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-5/disableAudio?isDoBroadcast=" + isDoBroadcast);

        // Local audio stops even when no interact bean exists. Only the broadcast needs the bean.
        if (liveManager != null) {
            liveManager.enableLocalAudio(false);
        }
        audioDisabled = true;
        // Without an interact bean, the change stays local and nobody in the room is told.
        if (isDoBroadcast && interactBean != null) {
            setUserMediaEnabled(false, 0);
            CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
        }
    }

    public void enableAudio(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 119, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-5/enableAudio?isDoBroadcast=" + isDoBroadcast);
        if (liveManager != null) {
            liveManager.enableLocalAudio(true);
        }
        audioDisabled = true;
        if (isDoBroadcast && interactBean != null) {
            setUserMediaEnabled(true, 0);
            CCSocketManager.getInstance().sockettoggleAudio(true, interactBean.getUserId());
        }
    }

    public void disableVideo(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-5/disableVideo?isDoBroadcast=" + isDoBroadcast);
        if (liveManager != null) {
            liveManager.enableLocalVideo(false);
        }
        flagP = true;
        if (isDoBroadcast && interactBean != null) {
            setUserMediaEnabled(false, 1);
            CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
        }
    }

    public void enableVideo(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 117, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-5/enableVideo?isDoBroadcast=" + isDoBroadcast);
        if (liveManager != null) {
            liveManager.enableLocalVideo(true);
        }
        flagP = true;
        // The broadcast needs both the flag and an interact bean. The local camera state changes
        // either way.
        if (isDoBroadcast && interactBean != null) {
            setUserMediaEnabled(true, 1);
            CCSocketManager.getInstance().sockettoggleVideo(true, interactBean.getUserId());
        }
    }

    public void changeRoomTeacherBitrate(int publisher_bitrate, final MessageCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(publisher_bitrate), callBack}, this, changeQuickRedirect, false, 270, new Class[]{Integer.TYPE, MessageCallback.class}, Void.TYPE).isSupported)
            return;
        //正在直播中
        if (isRoomLive()) {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        // Only roles 0 and 4 may change it. Other roles get the no-permission message.
        if ((getRole() == 0
                || getRole() == 4)) {
            // A local request body that shadows the roomContext field. The field is not touched.
            Map<String, Object> roomContext = new ConcurrentHashMap<>();
            // The bitrate is sent as a string, so 800 goes as "800".
            roomContext.put("publisher_bitrate", String.valueOf(publisher_bitrate));
            postRoomRequest(roomContext, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
        }
    }

    /**
     * 修改学生码率
     * @param studentBitrate
     * @param callBack
     */
    public void changeRoomStudentBitrate(int studentBitrate, final MessageCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(studentBitrate), callBack}, this, changeQuickRedirect, false, 269, new Class[]{Integer.TYPE, MessageCallback.class}, Void.TYPE).isSupported) return;
        //正在直播中
        if (isRoomLive()) {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        // Same rules as the teacher bitrate: refused while live, and allowed only for roles 0 and
        // 4. Only the key differs.
        if ((role == 0
                || role == 4)) {
            ConcurrentHashMap<String, Object> roomContext = new ConcurrentHashMap<>();
            roomContext.put("talker_bitrate", String.valueOf(studentBitrate));
            postRoomRequest(roomContext, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
        }
    }

    @Deprecated
    public void  changeServerDomain(String baseUrl,String fileUploadUrl,String logRecordUrl,CCAtlasCallBack<Void> callBack){
    }
}
