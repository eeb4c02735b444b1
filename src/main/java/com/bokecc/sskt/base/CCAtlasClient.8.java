package com.bokecc.sskt.base;
import android.view.SurfaceView;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCChatListener;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.CustomCallback;
import com.bokecc.sskt.base.callback.OnAnswerNamedListener;
import com.bokecc.sskt.base.callback.OnBallotListener;
import com.bokecc.sskt.base.callback.OnBrainStomListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnFollowUpdateListener;
import com.bokecc.sskt.base.callback.OnInterWramMediaListener;
import com.bokecc.sskt.base.callback.OnInterludeMediaListener;
import com.bokecc.sskt.base.callback.OnLockListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnMediaSyncListener;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnPPTTriggerListener;
import com.bokecc.sskt.base.callback.OnTeacherGoListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCLogoutRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.request.StreamStatusReportRequest;
import com.bokecc.sskt.base.common.network.request.StreamStatusRequest;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.bokecc.sskt.base.listener.CCAudienceUserListener;
import com.bokecc.sskt.base.listener.CCDomSyncBackupListener;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCAudRemoveListener;
import com.bokecc.sskt.base.push.listener.CCChatSocketListener;
import com.bokecc.sskt.base.push.listener.CCClearRoomListener;
import com.bokecc.sskt.base.push.listener.CCDomSocketListener;
import com.bokecc.sskt.base.push.listener.CCGroupEventListener;
import com.bokecc.sskt.base.push.listener.CCInteractSocketListener;
import com.bokecc.sskt.base.push.listener.CCLiveSocketListener;
import com.bokecc.sskt.base.push.listener.CCOtherSocketListener;
import com.bokecc.sskt.base.push.listener.CCPPTTriggerListener;
import com.bokecc.sskt.base.push.listener.CCQuestionEventListener;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import com.bokecc.sskt.base.push.listener.CCRoomClosetListener;
import com.bokecc.sskt.base.push.listener.CCRoomRemindListener;
import com.bokecc.sskt.base.push.listener.CCSWitchOperateSettingListener;
import com.bokecc.sskt.base.push.listener.CCSocketListener;
import com.bokecc.sskt.base.push.listener.CCSwitchLayoutListener;
import com.bokecc.sskt.base.push.listener.CCUserControlListener;
import com.bokecc.sskt.base.service.ChatMessageSender;
import com.bokecc.sskt.base.service.state.ClassStateManager;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CCAtlasClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ArrayList<String> pendingStreamIds = new ArrayList<>();
    private static ArrayList<String> pendingStreamIds2 = new ArrayList<>();
    private CCInteractListener interactListener;
    private CCAudienceUserListener audienceUserListener;
    private CCAtlasCallBack<CCInteractBean> joinCallback;
    private CCPracticeListener practiceListener;
    private OnBrainStomListener brainStormListener;
    private OnClassStatusListener classStatusListener;
    private OnPPTTriggerListener pptTriggerCallback;
    private OnFollowUpdateListener followUpdateListener;
    private OnInterWramMediaListener interWramMediaListener;
    private OnInterludeMediaListener interludeMediaListener;
    private CCChatListener chatListener;
    private OnLockListener lockListener;
    private OnMediaListener mediaListener;
    private CCJoinUserInOutSoundListener joinUserInOutSoundListener;

    public OnNotifyStreamListener mClientObserver;
    /**
     * 房间Context
     */
    volatile RoomContext roomContext;
    CCInteractBean interactBean;
    private OnBallotListener ballotListener;
    private CCAtlasCallBack callBack;
    private boolean flagP;
    // 角色
    int role;
    // 切换为 talker 前的角色
    private int defaultRole;
    private CCDomSyncBackupListener domSyncBackupListener;
    private CustomCallback customCallback;
    private boolean doubleTeacher;
    private OnMediaSyncListener mediaSyncListener;
    private OnTeacherGoListener teacherGoListener;
    private OnAnswerNamedListener answerNamedListener;

    private BaseLiveManager liveManager;

    private String mAreaCode;
    private int bitrate;
    private int resolution;
    private ArrayList<String> blockedUserIds;
    private CCClearRoomListener clearRoomSocketListener;
    CopyOnWriteArrayList<CCStream> joinedStreams;

    private boolean channelJoined = false;
    @Deprecated
    public ConcurrentHashMap<String, SubscribeRemoteStream> subRemoteStreams;
    public CopyOnWriteArrayList<CCStream> mAllRemoteStreams;// 所有流
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mNotifyRemoteStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;// 可订阅的流
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    CopyOnWriteArrayList<CCStream> removedStreams;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, CCAtlasCallBack> callBacks;
    // 监听实例
    private CCDomSocketListener domSocketListener;
    private CCPPTTriggerListener pptTriggerListener;
    private CCChatSocketListener chatSocketListener;
    private CCLiveSocketListener liveSocketListener;
    private CCInteractSocketListener interactSocketListener;
    private CCOtherSocketListener otherSocketListener;
    private CCSocketListener socketListener;
    private CCSWitchOperateSettingListener operateSettingListener;
    private CCUserControlListener userControlSocketListener;
    private CCSwitchLayoutListener switchLayoutSocketListener;
    private ArrayList<String> pptMsgIds;
    private CCQuestionEventListener questionSocketListener;
    private CCGroupEventListener groupSocketListener;
    private CCRoomClosetListener roomCloseSocketListener;
    private CCRoomRemindListener roomRemindSocketListener;
    private CCAudRemoveListener audRemoveListener2;
    private CCReenterListener reenterListener2;
    private String sessionId;
    private String loginToken;
    private long lastHeartbeatTime;
    private CCCountClassOverInfo classOverInfo;
    private Timer heartbeatTimer;
    private TimerTask timerTask;
    private int heartbeatTicks;//心跳计数的ticks
    private CCStreamQuality publishQuality;
    private CCStreamQuality playQuality;
    /**
     * This holds the role waiting to be confirmed by onRoleChangeSuccess, and -1 means none.
     */
    private int pageCount;
    private boolean audioDisabled;
    /**
     * This value is passed as an argument to both stream status requests.
     */
    private static int batchSize = 50;

    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CCAtlasClient instance = new CCAtlasClient(CCInteractSDK.getInstance().getContext());
    }

    private void registerSocketListeners() {
        // If PatchProxy reports the call as supported, its result replaces the whole method body.
        // Every method in this class begins this way.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener objects are passed as they are now. If a field is given a new listener
        // later, this has to be called again for CCSocketManager to see it.
        CCSocketManager.getInstance().setLiveSocketListener(liveSocketListener);
        CCSocketManager.getInstance().setChatSocketListener(chatSocketListener);
        CCSocketManager.getInstance().setInteractSocketListener(interactSocketListener);
        CCSocketManager.getInstance().setSocketListener(socketListener);
        CCSocketManager.getInstance().setOtherSocketListener(otherSocketListener);
        CCSocketManager.getInstance().setCCDomSocketListener(domSocketListener);
        CCSocketManager.getInstance().setCCPPTTriggerListener(pptTriggerListener);
        CCSocketManager.getInstance().setCCSWitchOperateSettingListener(operateSettingListener);
        CCSocketManager.getInstance().setUserControlSocketListener(userControlSocketListener);
        CCSocketManager.getInstance().setQuestionEventListener(questionSocketListener);
        CCSocketManager.getInstance().setGroupEventListener(groupSocketListener);
        CCSocketManager.getInstance().setSwitchLayoutListener(switchLayoutSocketListener);
        CCSocketManager.getInstance().setCcRoomClosetListener(roomCloseSocketListener);
        CCSocketManager.getInstance().setCCRoomRemindListener(roomRemindSocketListener);
        CCSocketManager.getInstance().setClearRoomListener(clearRoomSocketListener);
        CCSocketManager.getInstance().setCcAudRemoveListener(audRemoveListener2);
        CCSocketManager.getInstance().setCcReenterListener(reenterListener2);
    }

    private void requestStreamStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before a join and after disconnectSocket, interactBean is null and no request is made.
        // When it is set, liveManager must not be null.
        if (interactBean == null) {
            return;
        }
        new StreamStatusRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), liveManager.getStreamId(),
                interactBean.getLiveId(), resolution, batchSize, bitrate);
    }

    private void reportStreamStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (interactBean == null) {
            return;
        }
        new StreamStatusReportRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), liveManager.getStreamId(),
                interactBean.getLiveId(), resolution, batchSize, bitrate);
    }

    public static CCAtlasClient getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 59, new Class[0], CCAtlasClient.class);
        if (result.isSupported) {
            return (CCAtlasClient) result.result;
        }
        // The holder class is loaded on first use, so the instance is created only once, in a
        // thread-safe way. It uses the context that CCInteractSDK holds at that moment.
        return InstanceHolder.instance;
    }

    public static int getRoleInt(String strRole) { // 获取角色数字
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strRole}, null, changeQuickRedirect, true, 58, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A null strRole throws NullPointerException, because this is a switch on a String. An
        // unknown name returns -1. The codes are not in a row: 2, 4, 5 and 6 are never returned.
        switch (strRole) {
            case "presenter":
                return 0;
            case "talker":
                return 1;
            case "inspector":
                return 3;
            case "auh":
                return 9;
            case "aul":
                return 7;
            case "aum":
                return 8;
            default:
                return -1;
        }
    }


    @Deprecated
    private String getTime(long currentTimeMillis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // time is shown in the device's default time zone.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(currentTimeMillis));
    }



    private void disconnectSocket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-7/disconnectSocket");

        // Local state is cleared before the socket and IM managers are released. The pending
        // stream id lists are static, so clearing them here also clears them for the single shared
        // instance.
        surfaceViews.clear();
        callBacks.clear();
        blockedUserIds.clear();

        mNotifyRemoteStreams.clear();
        subscribedStreams.clear();
        removedStreams.clear();
        mSubableRemoteStreams.clear();
        subRemoteStreams.clear();
        mAllRemoteStreams.clear();
        joinedStreams.clear();

        pendingStreamIds.clear();
        pendingStreamIds2.clear();
        mClientObserver = null;

        // roomContext is volatile, so other threads see this null as soon as it is written.
        roomContext = null;
        interactBean = null;

        domSyncBackupListener = null;
        customCallback = null;
        doubleTeacher = false;

        mediaSyncListener = null;
        teacherGoListener = null;
        interactListener = null;
        audienceUserListener = null;
        ballotListener = null;
        answerNamedListener = null;
        joinCallback = null;
        practiceListener = null;
        brainStormListener = null;
        classStatusListener = null;
        pptTriggerCallback = null;
        followUpdateListener = null;
        interWramMediaListener = null;
        interludeMediaListener = null;
        chatListener = null;
        pptMsgIds.clear();
        lockListener = null;
        mediaListener = null;
        joinUserInOutSoundListener = null;

        audioDisabled = false;
        flagP = false;
        CCSocketManager.getInstance().release();

        // 移除IM相关监听
        ChatMessageSender.getInstance().release();
        ClassStateManager.getInstance().release();
        CCImManager.getInstance().release();
    }

    private void logOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "logOut");

        new CCLogoutRequest(loginToken, new CCRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                onDownMaiResult((String) obj);
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            public void onDownMaiResult(String result) {
            }
        });
    }



    private void switchToTalkerPlatform() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter (role 0) never goes through the student platform switch.
        if (role == 0) {
            return;
        }

        // The observer is called inside try/catch, so an exception from it, including a null
        // observer, does not stop the rejoin below.
        try {
            mClientObserver.onStudentDownMai();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CCYktLogManager.studentSwitchPlatform();
        Tools.log("CCAtlasClient", "talkerSwitchPlatform");
        // The rejoin uses the token, session and area code kept from the last login.
        join(loginToken, sessionId, mAreaCode, false, new CCAtlasCallBack<CCInteractBean>() {
            @Override
            public void onSuccess(CCInteractBean obj) {
                onJoinSuccess(obj);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), message}, this, changeQuickRedirect, false, 426, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)return;
                Tools.log("CCAtlasClient", "studentSwitchPlatform: join:" + message);
                // The observer is copied to a local variable so the null check and the call use
                // the same reference, even if disconnectSocket clears the field in between.
                OnNotifyStreamListener onNotifyStreamListener = mClientObserver;
                if (onNotifyStreamListener != null) {
                    onNotifyStreamListener.onRouteOptimizationError(message);
                }
            }

            public void onJoinSuccess(CCInteractBean interactBean) {
                if(PatchProxy.proxy(new Object[]{interactBean}, this, changeQuickRedirect, false, 425, new Class[]{CCInteractBean.class}, Void.TYPE).isSupported)return;
                Tools.log("CCAtlasClient", "studentSwitchPlatform: join:success");
                // Remote and joined streams from the previous connection are dropped so the new
                // join can fill them again.
                mAllRemoteStreams.clear();
                joinedStreams.clear();
                OnNotifyStreamListener onNotifyStreamListener = mClientObserver;
                if (onNotifyStreamListener != null) {
                    onNotifyStreamListener.onStopRouteOptimization();
                }
            }
        });
    }

    private void startHeartbeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastHeartbeatTime = 1;
        heartbeatTicks = 1;
        heartbeatTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 427, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                // stopHeartbeat sets this to null, so a run that has already started when the
                // timer is cancelled leaves without doing any work.
                if (heartbeatTimer == null) {
                    return;
                }
                CCSocketManager.getInstance().getRoomCount();
                //倒计时提示
                if (null != interactListener && null != classOverInfo && classOverInfo.isClassover_time_open()) {
                    // The class-over setting is in minutes and is turned into milliseconds here,
                    // so 5 gives 300000. The tip is sent on every 3 s run for as long as the end
                    // time is in the future and inside that window.
                    long countdownLong = classOverInfo.getClassover_time() * 60 * 1000;
                    long diffTime = classOverInfo.getEnd_time() - Tools.getCurrentTimeMillis();
                    if (diffTime <= countdownLong && diffTime > 0) {
                        interactListener.classOverTip(classOverInfo);
                    }

                }

                //每20次滴答便是60s输出一次心跳日志
                if (++heartbeatTicks >= 20) {
                    heartbeatTicks = 1;

                    boolean isPresenter = getRole() == 0;
                    CCStreamQuality ccStreamQuality = isPresenter ? publishQuality : playQuality;

                    // lastHeartbeatTime is a running counter here, not a clock value. It starts at
                    // 1, goes up once per heartbeat log, and goes back to 1 in startHeartbeat and
                    // stopHeartbeat.
                    CCYktLogManager.heartLog(lastHeartbeatTime++, interactBean != null ? interactBean.getLiveTime() : "", isPresenter, ccStreamQuality, buildRoomUrl());
                }

            }
        };

        // The first run comes 1000 ms after scheduling and then every 3000 ms. Runs happen on the
        // Timer's own background thread, so classOverTip and heartLog are called from that thread.
        heartbeatTimer.schedule(timerTask, 1000, 3000);
    }

    private void stopHeartbeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer and its task are always set together in startHeartbeat, so a non-null timer
        // means the task is there as well. A second call does nothing.
        if (null != heartbeatTimer) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
            timerTask.cancel();
            timerTask = null;
            lastHeartbeatTime = 1;
        }
    }

    private void onRoleChangeSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-11/setRoleSuc?changeRole=" + pageCount);
        // pageCount holds the role that was asked for, and -1 means no change is pending. It is
        // reset here so that a repeated success event cannot apply the same role twice.
        if (pageCount == -1) {
            return;
        }

        role = pageCount;
        pageCount = -1;

        // Role 7 is the only role that joins the channel here. Every other role leaves it, and
        // channelJoined is cleared to match.
        if (role == 7) {
            liveManager.joinChannel();
        } else {
            liveManager.leaveChannel();
            channelJoined = false;
        }

        if (null != callBack) {
            callBack.onSuccess("");
        }

    }

    private void onChangeToTalkerSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-11/changeToTalkerSuc?mRole=" + role);

        if(null == callBack){
            return;
        }

        if (null != liveManager) {
            // Only roles 8 and 9 join the channel when they become talker.
            if (role == 8 || role == 9) {
                liveManager.joinChannel();
            }
        }

        // The role in effect before becoming talker (1) is kept in defaultRole so it can be
        // restored later. This has to happen before role is overwritten.
        defaultRole = role;
        role = 1;

        if (null != callBack) {
            callBack.onSuccess("");
            // The callback is used once and then cleared, so a repeated success event does not
            // fire it again.
            callBack = null;
        }
    }


    private String buildRequestId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(null != interactBean){
            // The id has the form <liveId>_<userId>_<millis>. Two calls in the same millisecond
            // give the same id. Before a join, or after disconnect, the result is null.
            return interactBean.getLiveId() + "_" + getUserIdInPusher() + "_" + System.currentTimeMillis();
        }
        return null;
    }
}
