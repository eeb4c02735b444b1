package com.bokecc.sskt.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.bean.CCCustomBean;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCQuestionAnswerBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.CCSharePBaseUtil;
import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.bean.CCSubScriptionBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.sync.courseware.CoursewareMessageCallback;
import com.bokecc.sskt.base.sync.CourseSyncListener;
import com.bokecc.sskt.base.barley.BarleyCallback;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCChatListener;
import com.bokecc.sskt.base.callback.CCLiveEventCallBack;
import com.bokecc.sskt.base.callback.CCOnCoursewareListener;
import com.bokecc.sskt.base.callback.CustomCallback;
import com.bokecc.sskt.base.callback.OnAllowSubscribeListener;
import com.bokecc.sskt.base.callback.OnAnswerNamedListener;
import com.bokecc.sskt.base.callback.OnBallotListener;
import com.bokecc.sskt.base.callback.OnBrainStomListener;
import com.bokecc.sskt.base.callback.OnClassPreStatusListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnExitRoomListener;
import com.bokecc.sskt.base.callback.OnFollowUpdateListener;
import com.bokecc.sskt.base.callback.OnGroupEventListener;
import com.bokecc.sskt.base.callback.OnInterWramMediaListener;
import com.bokecc.sskt.base.callback.OnInterludeMediaListener;
import com.bokecc.sskt.base.callback.OnLockListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnMediaSyncListener;
import com.bokecc.sskt.base.callback.OnNotifyMaiStatusLisnter;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.callback.OnPublishMessageListener;
import com.bokecc.sskt.base.callback.OnQuestionEventListener;
import com.bokecc.sskt.base.callback.OnReceiveNamedListener;
import com.bokecc.sskt.base.callback.OnRecivePublishError;
import com.bokecc.sskt.base.callback.OnRollCallListener;
import com.bokecc.sskt.base.callback.OnRoomBroadcastListener;
import com.bokecc.sskt.base.callback.OnRoomTimerListener;
import com.bokecc.sskt.base.callback.OnRtmpSyncListener;
import com.bokecc.sskt.base.callback.OnSendCupListener;
import com.bokecc.sskt.base.callback.OnSendFlowerListener;
import com.bokecc.sskt.base.callback.OnSendHammerListener;
import com.bokecc.sskt.base.callback.OnServerListener;
import com.bokecc.sskt.base.callback.OnStartNamedListener;
import com.bokecc.sskt.base.callback.OnSwitchOperateListener;
import com.bokecc.sskt.base.callback.OnTalkerAudioStatusListener;
import com.bokecc.sskt.base.callback.OnTeacherDownListener;
import com.bokecc.sskt.base.callback.OnUserControlListener;
import com.bokecc.sskt.base.callback.OnUserCountUpdateListener;
import com.bokecc.sskt.base.callback.OnUserHand;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.im.callback.GroupImCallback;
import com.bokecc.sskt.base.listener.CCAudienceUserListener;
import com.bokecc.sskt.base.listener.CCDomSyncBackupListener;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.CCPushSettings;
import com.bokecc.sskt.base.push.listener.CCAudRemoveListener;
import com.bokecc.sskt.base.push.listener.CCChatSocketListener;
import com.bokecc.sskt.base.push.listener.CCClearRoomListener;
import com.bokecc.sskt.base.push.listener.CCColletionIssueListener;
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
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parser.MessageParser;

/**
 * A single client holding the room state. It receives events from the stream engine and the push
 * sockets, keeps local copies of users, settings and streams, and forwards the events to whichever
 * app listeners are registered. The constructor is private.
 */
public final class CCAtlasClient {

    /**
     * Every non-trivial method first asks PatchProxy. When a patch is registered for that method,
     * the patch runs and the body is skipped. The integer is that method's patch index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // msgids of user setting messages already handled
    private static ArrayList<String> handledSettingMsgIds = new ArrayList<>();

    private OnOperationDocListener operationDocListener;
    private OnDocSyncMessageListener docSyncMessageListener;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private OnUserCountUpdateListener userCountUpdateListener;
    private OnClassStatusListener classStatusListener;
    private OnClassPreStatusListener classPreStatusListener;
    private OnMediaListener mediaListener;
    private OnTeacherDownListener teacherDownListener;
    private OnRecivePublishError publishErrorListener;
    private OnServerListener serverListener;
    private CCLiveEventCallBack liveEventCallBack;
    private OnNotifyMaiStatusLisnter notifyMaiStatusListener;
    private OnUserControlListener userControlListener;
    private OnVideoControlListener videoControlListener;
    private OnLockListener lockListener;
    private OnFollowUpdateListener followUpdateListener;
    private OnInterWramMediaListener interWramMediaListener;
    private OnInterludeMediaListener interludeMediaListener;
    private OnMediaSyncListener mediaSyncListener;
    private OnTalkerAudioStatusListener talkerAudioStatusListener;
    private OnQuestionEventListener questionEventListener;
    private OnGroupEventListener groupEventListener;
    private OnExitRoomListener exitRoomListener;
    private CCRoomRemindListener roomRemindListener;
    private CCClearRoomListener clearRoomListener;
    private CCAudRemoveListener audRemoveListener;
    private CCReenterListener reenterListener;
    CCInteractBean interactBean;
    private BaseLiveManager liveManager;
    private OnAllowSubscribeListener allowSubscribeListener;
    private CCSwitchLayoutListener switchLayoutListener;
    private CCColletionIssueListener collectionIssueListener;
    private CCChatListener chatListener;
    private OnStartNamedListener startNamedListener;
    private OnReceiveNamedListener receiveNamedListener;
    private OnAnswerNamedListener answerNamedListener;
    private OnRoomTimerListener roomTimerListener;
    private OnRollCallListener rollCallListener;
    private OnBrainStomListener brainStormListener;
    private OnBallotListener ballotListener;
    private OnSendCupListener sendCupListener;
    private OnSendFlowerListener sendFlowerListener;
    private CCInteractListener interactListener;
    private OnSendHammerListener sendHammerListener;
    private CCAudienceUserListener audienceUserListener;
    private OnUserHand userHandListener;
    private OnRtmpSyncListener rtmpSyncListener;
    private CustomCallback customCallback;
    private OnRoomBroadcastListener roomBroadcastListener;
    private OnPublishMessageListener publishMessageListener;
    private CCDomSyncBackupListener domSyncBackupListener;
    private NamedInfo namedInfo;
    /**
     * These counters only ever take values copied from incoming messages. Each handler compares an
     * incoming message against them to decide whether it is newer than what is already held.
     */
    private volatile int settingSeq;
    private volatile int usersSeq;
    private String pusherLogId;
    private CCStreamQuality publishQuality;
    private CCStreamQuality playQuality;
    private BarleyManager interactManager;
    /**
     * Behaviour depends on the numeric role: 0 publishes on join, 1/3/4/7 auto-join when live, 8/9
     * ignore remote streams, and 0/4 receive roll-call results.
     */
    int role;
    volatile RoomContext roomContext;
    private CCAtlasCallBack<CCInteractBean> joinCallback;
    private CCOnCoursewareListener coursewareListener;
    private String lastPPtDocRoomId;
    private TimerTask timerTask;
    public OnNotifyStreamListener mClientObserver;
    private OnSwitchOperateListener switchOperateListener = null;
    private boolean initSucceeded = false;
    private boolean channelJoined = false;
    private boolean publishing = false;
    private final int errorCodeBase;
    private final int maxTalkerCount;
    private final int maxSpeakerCount;
    private int platform;
    /**
     * These maps have no type arguments; the keys are user ids and the values are Integer counts
     * updated by the reward handlers.
     */
    HashMap cupCounts;
    HashMap flowerCounts;
    private boolean translate;
    private boolean page_change_switch;
    /**
     * These are copy-on-write lists because stream callbacks add to them while other code
     * iterates, and iteration never sees a ConcurrentModificationException.
     */
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    CopyOnWriteArrayList<CCStream> removedStreams;
    CopyOnWriteArrayList<CCStream> joinedStreams;
    /**
     * This maps stream id to raw extra params. Only the first value per stream is kept.
     */
    private ConcurrentHashMap<String, String> extraParams;
    public CopyOnWriteArrayList<CCStream> mAllRemoteStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mNotifyRemoteStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;
    @Deprecated
    public ConcurrentHashMap<String, SubscribeRemoteStream> subRemoteStreams;
    @Deprecated
    private boolean barLeyClass;
    private boolean doubleTeacher;
    private boolean audioDisabled;
    private boolean videoDisabled;
    private boolean allowAudioUpdating;
    private String videoSize;
    private int resolution;
    private int bitrate;
    private int frameRate;
    List<EasyCall> pendingCalls;
    private ArrayList<String> cachedUserIds;
    private boolean allowDraw;
    private boolean isSetupTeacher;
    private boolean allowPpt;
    private String cameraAngle;
    private ArrayList<String> answeredUserIds;
    private int font_size;
    private CopyOnWriteArrayList<CCSubScriptionBean> subScriptionBeans;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, CCAtlasCallBack> surfaceCallbacks;
    private boolean clearUserCache;
    private boolean isLowStream;
    private boolean localPreviewStarted;
    private boolean remoteLogReported;
    private CCStreamCallback streamCallback;
    private CourseSyncListener courseSyncListener;
    private CCChatSocketListener chatSocketListener;
    private CCLiveSocketListener liveSocketListener;
    private String lastPusherId;
    private CCInteractSocketListener interactSocketListener;
    private CCOtherSocketListener otherSocketListener;
    private CCSocketListener socketListener;
    private ArrayList<String> pptMsgIds;
    private CCPPTTriggerListener pptTriggerListener;
    private CCDomSocketListener domSocketListener;
    private CCSWitchOperateSettingListener operateSettingListener;
    private CCUserControlListener userControlSocketListener;
    private CCSwitchLayoutListener switchLayoutSocketListener;
    private CCQuestionEventListener questionSocketListener;
    private CCGroupEventListener groupSocketListener;
    private CCRoomClosetListener roomCloseListener;
    private CCRoomRemindListener roomRemindSocketListener;
    private CCClearRoomListener clearRoomSocketListener;

    /**
     * Only the constructor builds the fields and listener objects, before any socket or stream
     * callback can arrive. Context work comes last so earlier setup is already done if it fails.
     */
    private CCAtlasClient(Context context) {
        errorCodeBase = 101;
        maxTalkerCount = 1;
        maxSpeakerCount = 2;
        platform = 4;
        cupCounts = new HashMap<>();
        flowerCounts = new HashMap<>();
        translate = false;
        page_change_switch = false;
        subscribedStreams = new CopyOnWriteArrayList<>();
        removedStreams = new CopyOnWriteArrayList<>();
        joinedStreams = new CopyOnWriteArrayList<>();
        extraParams = new ConcurrentHashMap<>();
        mAllRemoteStreams = new CopyOnWriteArrayList<>();
        mNotifyRemoteStreams = new CopyOnWriteArrayList<>();
        mSubableRemoteStreams = new CopyOnWriteArrayList<>();
        subRemoteStreams = new ConcurrentHashMap<>();
        barLeyClass = false;
        doubleTeacher = false;
        audioDisabled = false;
        videoDisabled = false;
        allowAudioUpdating = false;
        videoSize = "640x480";
        resolution = 240;
        bitrate = 250;
        frameRate = 240;
        pendingCalls = new ArrayList<>();
        cachedUserIds = new ArrayList<>();
        allowDraw = false;
        isSetupTeacher = false;
        allowPpt = false;
        cameraAngle = "0";
        answeredUserIds = new ArrayList<>();
        font_size = -1;
        subScriptionBeans = new CopyOnWriteArrayList<>();
        surfaceViews = new HashMap<>();
        surfaceCallbacks = new HashMap<>();
        clearUserCache = true;
        isLowStream = false;
        localPreviewStarted = false;
        remoteLogReported = false;
        // Bridges engine events into local state and the observer. Each callback may arrive on an
        // engine thread.
        streamCallback = new CCStreamCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void changeRoleFail(int errorCode) {
                // The argument is boxed so it can be handed to a patch; the Class array describes
                // the original signature.
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 573, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/changeRoleFail?errorCode=" + errorCode);
                CCYktLogManager.streamJoinFailLog(errorCode, 401);
            }

            @Override
            public void changeRoleSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 572, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/changeRoleSuccess");
            }

            @Override
            public void onCameraOpen(int width, int height) {
            }

            @Override
            public void onCaptureSoundLevelUpdate(CCStreamSoundLevelInfo speakers) {
                if (PatchProxy.proxy(new Object[]{speakers}, this, changeQuickRedirect, false, 585, new Class[]{CCStreamSoundLevelInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is copied into a local before the null check. A concurrent
                // set to null between the check and the call therefore cannot cause a
                // NullPointerException. The same pattern is used in the other stream callbacks.
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onCaptureSoundLevelUpdate(speakers);
                }
            }

            @Override
            public void onDisconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/onDisconnect");
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onServerDisconnected();
                }
                CCYktLogManager.streamSocketLog(401);
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            }

            @Override
            public void onInitFailure(int errCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect, false, 569, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A later onInitSuccess sets this back to true; nothing here retries.
                initSucceeded = false;
                Tools.log("CCAtlasClient", "liveManagerListener/onInitFailure?errCode=" + errCode);
                CCYktLogManager.streamInitFailLog(errCode);
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onServerInitFail();
                }
            }

            @Override
            public void onInitSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                initSucceeded = true;
                Tools.log("CCAtlasClient", "liveManagerListener/onInitSuccess");
                CCYktLogManager.streamInitLog();
                // This auto-joins the stream channel only when the class is already live
                // (liveStatus 1) and role is 1, 3, 4 or 7. Other roles do not join at this point.
                if (interactBean != null && interactBean.getLiveStatus() == 1 && (role == 1 || role == 3 || role == 7 || role == 4)) {
                    liveManager.joinChannel();
                }
            }

            @Override
            public void onJoinChannelSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // channelJoined stays true until a join failure or a stop for a role other than 0.
                channelJoined = true;
                Tools.log("CCAtlasClient", "liveManagerListener/onJoinChannelSuccess");
                CCYktLogManager.streamJoinLog();
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onServerConnected();
                }
                // Only role 0 starts publishing as soon as the channel is joined. Other roles
                // publish through other paths.
                if (role == 0) {
                    liveManager.startPublish();
                }
            }

            @Override
            public void onJoinFailure(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 571, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed join is reported to the observer as a stream error, not as an init
                // failure.
                channelJoined = false;
                Tools.log("CCAtlasClient", "liveManagerListener/onJoinFailure?errorCode=" + errorCode);
                CCYktLogManager.streamJoinFailLog(errorCode, 400);
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onStreamError();
                }
            }

            @Override
            public void onLiveEvent(int evt, HashMap<String, String> event) {
                if (PatchProxy.proxy(new Object[]{new Integer(evt), event}, this, changeQuickRedirect, false, 578, new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != liveEventCallBack) {
                    liveEventCallBack.onLiveEvent(evt, event);
                }
            }

            @Override
            public void onPlayQuality(String streamId, CCStreamQuality ccStreamQuality) {
                if (PatchProxy.proxy(new Object[]{streamId, ccStreamQuality}, this, changeQuickRedirect, false, 583, new Class[]{String.class, CCStreamQuality.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Quality is forwarded to the observer only while the room is live. playQuality is
                // stored regardless of live state, but only for the stream whose id equals
                // lastPusherId.
                if (null != mClientObserver && isRoomLive()) {
                    mClientObserver.onPlayQuality(streamId, ccStreamQuality);
                }
                if (null != streamId && null != lastPusherId && streamId.equals(lastPusherId)) {
                    playQuality = ccStreamQuality;
                }
            }

            @Override
            public void onPublishFailure(String liveEventId, int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{liveEventId, new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 575, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                publishing = false;
                Tools.log("CCAtlasClient", "liveManagerListener/onPublishFailure?code=" + errorCode + ",errorMsg="
                        + errorMsg);
                // A failed publish reports lianmai status "0" for the stream. A successful publish
                // reports "1".
                updateLianmaiStatusRequest(liveEventId, "0");
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onServerPublishFail(errorCode);
                }
                CCYktLogManager.streamPublishFailLog(platform, liveEventId, errorCode, errorMsg);
            }

            @Override
            public void onPublishQuality(CCStreamQuality ccStreamQuality) {
                if (PatchProxy.proxy(new Object[]{ccStreamQuality}, this, changeQuickRedirect, false, 582, new Class[]{CCStreamQuality.class}, Void.TYPE).isSupported) {
                    return;
                }
                // publishQuality is always stored, even when the room is not live and the observer
                // is skipped.
                if (null != mClientObserver && isRoomLive()) {
                    mClientObserver.onPublishQuality(ccStreamQuality);
                }
                publishQuality = ccStreamQuality;
            }

            @Override
            public void onPublishSuccess(String liveEventId) {
                if (PatchProxy.proxy(new Object[]{liveEventId}, this, changeQuickRedirect, false, 574, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If liveEventId is null, contains() throws. The exception is caught and logged,
                // and the observer never sees onServerPublishSuc.
                try {
                    publishing = true;
                    Tools.log("CCAtlasClient", "liveManagerListener/onPublishSuccess?streamId=" + liveEventId);
                    // For stream ids containing "-2-" or "-3-", the stream id is not stored and no
                    // lianmai status "1" is sent. Status is still reported and the observer is
                    // still notified.
                    if (!liveEventId.contains("-2-") && !liveEventId.contains("-3-")) {
                        if (interactBean != null) {
                            interactBean.setZegoStreamId(liveEventId);
                        }
                        updateLianmaiStatusRequest(liveEventId, "1");
                    }
                    reportStreamStatus();
                    OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                    if (null != observer) {
                        observer.onServerPublishSuc();
                    }
                    CCYktLogManager.streamPublishLog(platform, liveEventId);
                } catch (Exception e) {
                    Tools.log("CCAtlasClient", "liveManagerListener/onPublishSuccess?fail&streamId=" + liveEventId);
                    e.printStackTrace();
                    Tools.handleException(e);
                }
            }

            @Override
            public void onReconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/onReconnect");
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onServerConnected();
                }
                CCYktLogManager.streamSocketLog(201);
            }

            @Override
            public void onRemoteStreamFailure(String liveEventId, int errCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{liveEventId, new Integer(errCode), errorMsg}, this, changeQuickRedirect, false, 577, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Tools.log("CCAtlasClient", "liveManagerListener/onRemoteStreamFailure?streamId=" + liveEventId + "&errCode=" + errCode + "&errorMsg=" + errorMsg);
                    // There is no break, so every stream with this id is logged. The type code is
                    // 1 for intercut audio, 2 for intercut video, 3 for screen and 0 otherwise,
                    // checked in that order. A stream with a null id throws, and the exception is
                    // only printed.
                    for (CCStream stream : mAllRemoteStreams) {
                        if (stream.getStreamId().equals(liveEventId)) {
                            CCYktLogManager.streamRemoteFailLog(stream.isInterCutAudio() ? 1 : stream.isInterCutVideo() ? 2 : stream.isScreenStream() ? 3 : 0, stream.getUserid(), liveEventId, getRoleName(stream.getRole()), errCode, errorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRemoteStreamSuccess(String liveEventId) {
                if (PatchProxy.proxy(new Object[]{liveEventId}, this, changeQuickRedirect, false, 576, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Tools.log("CCAtlasClient", "liveManagerListener/onRemoteStreamSuccess?streamId=" + liveEventId);
                    for (CCStream stream : mAllRemoteStreams) {
                        if (stream.getStreamId().equals(liveEventId)) {
                            CCYktLogManager.streamRemoteLog(stream.isInterCutAudio() ? 1 : stream.isInterCutVideo() ? 2 : stream.isScreenStream() ? 3 : 0, stream.getUserid(), liveEventId, getRoleName(stream.getRole()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSoundLevelUpdate(List<CCStreamSoundLevelInfo> speakers) {
                if (PatchProxy.proxy(new Object[]{speakers}, this, changeQuickRedirect, false, 584, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onSoundLevelUpdate(speakers);
                }
            }

            @Override
            public void onTryToConnection() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/onTryToConnection");
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onTryToConnection();
                }
            }

            @Override
            public void onUserJoined(CCStream stream) {
                if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 586, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Tools.log("CCAtlasClient", "liveManagerListener/onUserJoined?stream=" + (stream != null ? stream.getStreamId() : "null") + "&MyRole=" + role);
                    // Roles 8 and 9 ignore remote joins completely. The stream is not recorded in
                    // any list.
                    if (role == 8 || role == 9) {
                        return;
                    }
                    // The stream is appended without a membership check, so a stream that joins
                    // twice appears twice in both lists.
                    mAllRemoteStreams.add(stream);
                    joinedStreams.add(stream);
                    if (null != interactManager) {
                        // interactBean is not null-checked here. If it is null, the exception is
                        // caught below and reported as a failed user join.
                        interactManager.addRemoteStream(stream, interactBean.getPresenter_stream_sub());
                    }
                    Tools.log("CCAtlasClient", "liveManagerListener/onUserJoined?success");
                    CCYktLogManager.streamUserJoinLog(stream);
                } catch (Exception e) {
                    Tools.log("CCAtlasClient", "liveManagerListener/onUserJoined?fail=" + e.getMessage());
                    e.printStackTrace();
                    Tools.handleException(e);
                    CCYktLogManager.streamUserJoinFailLog(stream);
                }
            }

            @Override
            public void onUserOffline(CCStream stream, boolean needReportStreamQuality) {
                if (PatchProxy.proxy(new Object[]{stream, new Byte(needReportStreamQuality ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 587, new Class[]{CCStream.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "liveManagerListener/onUserOffline?stream=" + (stream != null ? stream.getStreamId() : "null") + "&MyRole=" + role);
                // When a user goes offline, the stream is added to removedStreams but is not taken
                // out of mAllRemoteStreams or joinedStreams here.
                if (role != 8 && role != 9) {
                    removedStreams.add(stream);
                    if (null != interactManager) {
                        interactManager.onStreamRemoved(stream);
                    }
                    if (needReportStreamQuality) {
                        reportStreamQuality();
                    }
                    CCYktLogManager.streamUserOfflineLog(stream);
                }
            }

            @Override
            public void onWebrtcSendIceCandidate(String label, String event, int id, String socket_id) {
            }

            @Override
            public void onWebrtcSendSdp(String sdp, String streamId, String type) {
            }
        };
        // Handles courseware, document and class sync messages. UI-facing callbacks are posted to
        // the main thread.
        courseSyncListener = new CourseSyncListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onServerTime(long time) {
                if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 284, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactManager != null) {
                    interactManager.onServerTime(time);
                }
            }

            @Override
            public void onCourseware(String type, JSONObject data) {
                if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 290, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "onCourseware?type=" + type + "&data=" + data);
                if (data != null) {
                    String pathId = data.optString("pathId");
                    // drawing made by the current user is not handed on again
                    if (!TextUtils.isEmpty(pathId) && pathId.startsWith(getUserIdInPusher())) {
                        Tools.log("CCAtlasClient", "current user draw");
                        return;
                    }
                }
                // The listener is read when the Runnable runs, not when it is posted. A listener
                // cleared in between receives nothing.
                final CCCoursewareInfo coursewareInfo = new CCCoursewareInfo(type, data);
                postToMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (coursewareListener != null) {
                            coursewareListener.receiveCoursewareItem(coursewareInfo);
                        }
                    }
                });
            }

            @Override
            public void onDocSyncMessages(JSONArray array) {
                if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 287, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (docSyncMessageListener != null) {
                    docSyncMessageListener.OnDocSyncMessageReceived(array);
                }
            }

            @Override
            public void onDocSyncMessage(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 285, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (docSyncMessageListener != null) {
                    docSyncMessageListener.OnDocSyncMessageReceived(object);
                }
            }

            @Override
            public void onClassSyncMessage(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 289, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (object == null) {
                    return;
                }
                // A missing key counts as seq 0.
                int tempUsersSeq = object.optInt("usersSeq");
                int tempSettingSeq = object.optInt("settingSeq");
                // This check uses the same rule as RoomContextListener: the message is stale only
                // when both counters are at or below the local ones. This path never changes
                // usersSeq or settingSeq; it only triggers a full fetch through
                // requestAllRoomData. optInt turns a missing key into 0.
                if (tempUsersSeq <= usersSeq && tempSettingSeq <= settingSeq) {
                    Tools.log("CCAtlasClient", "onClassSyncMessage  not latest data");
                } else {
                    Tools.log("CCAtlasClient", "request requestAllRoomData  http");
                    requestAllRoomData();
                }
            }

            @Override
            public void onDocDomOperationSync(JSONArray array) {
                if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 288, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                    return;
                }
                // filterDomOperations returns null for data already seen; that case is logged as
                // "same data" and not forwarded.
                final Object result = CCAtlasClient.filterDomOperations(array);
                if (result != null) {
                    postToMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 291, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Tools.log("CCAtlasClient", "onDocDomOperationSync mqtt message data is latest");
                            if (domSyncBackupListener != null) {
                                domSyncBackupListener.onDocDomOperationSync((JSONArray) result);
                            }
                        }
                    });
                } else {
                    Tools.logw("CCAtlasClient", "onDocDomOperationSync same data");
                }
            }

            @Override
            public void onInterlude(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 286, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Interlude messages go only to roles other than 0. The role is read through
                // getInstance(), not through this instance.
                if (interludeMediaListener != null && CCAtlasClient.getInstance().getRole() != 0) {
                    interludeMediaListener.onInterlude(object);
                }
            }
        };
        // Chat from the socket is parsed and handed to chatListener. Parse errors go to onError.
        chatSocketListener = new CCChatSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void chatimagelistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 296, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    ChatPublic chat = MessageParser.parseChatImage(data);
                    if (null != chatListener) {
                        // Only JSONException is caught. If the sender or interactBean is null, the
                        // NullPointerException escapes to the socket layer. The last argument
                        // tells the listener whether the message was sent by the current user.
                        chatListener.onReceived(chat.getFrom(), chat.getmToUser(), chat.getMsg(), chat
                                .getFrom().getUserId().equals(getInteractBean().getUserId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != chatListener) {
                        chatListener.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void chatmessagelistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 295, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (null != chatListener) {
                        ChatPublic chat;
                        // The "[img_https" marker in the raw text selects the image-chat parser;
                        // everything else uses the plain parser.
                        if (data.contains("[img_https")) {
                            chat = MessageParser.parseImageChatMessage(data);
                        } else {
                            chat = MessageParser.parseChatMessage(data);
                        }
                        chatListener
                                .onReceived(chat.getFrom(), chat.getmToUser(), chat.getMsg(), chat
                                        .getFrom().getUserId().equals(getInteractBean().getUserId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != chatListener) {
                        chatListener.onError(e.getMessage());
                    }
                }
            }
        };
        // Live-room socket events. Most update interactBean first and then notify the matching
        // listener.
        liveSocketListener = new CCLiveSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void KickOutListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 303, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactManager != null) {
                    interactManager.onKickOut(data);
                }
            }

            @Override
            public void OnTalkerAudioStatus(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 313, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setTalkerOpenAudio(state);
                }
                if (talkerAudioStatusListener != null) {
                    talkerAudioStatusListener.OnTalkerAudioStatus(state);
                }
            }

            @Override
            public void RoomContextListener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 300, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Tools.log("CCAtlasClient", "RoomContextListener ");
                    JSONObject json = new JSONObject(message);
                    // Seq gating applies only when the message carries both usersSeq and
                    // settingSeq. If either key is missing, the message is handled below without
                    // any check and the local counters stay as they are.
                    if (json.has("usersSeq") && json.has("settingSeq")) {
                        int tempUsersSeq = json.optInt("usersSeq");
                        int tempSettingSeq = json.optInt("settingSeq");
                        Tools.log("CCAtlasClient", "RoomContextListener usersSeq:" + tempUsersSeq + ", mUsersSeq:" + usersSeq + ", settingSeq:"
                                + tempSettingSeq + ", mSettingSeq:" + settingSeq);
                        // The message is stale only when neither counter is newer. If either one
                        // is newer, both are copied from the message as they are. For example,
                        // local 5/9 and incoming 6/3 passes this check and leaves settingSeq at 3.
                        if (tempUsersSeq <= usersSeq && tempSettingSeq <= settingSeq) {
                            Tools.log("CCAtlasClient", "RoomContextListener data not latest");
                            return;
                        }
                        usersSeq = tempUsersSeq;
                        settingSeq = tempSettingSeq;
                    }
                    handleRoomContext(message, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException("CCAtlasClient", e);
                }
            }

            @Override
            public void audienceUserChange() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (audienceUserListener != null) {
                    audienceUserListener.audienceUserChange();
                }
            }

            @Override
            public void audienceUserNumber(Count count) {
                if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 320, new Class[]{Count.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (audienceUserListener != null) {
                    audienceUserListener.audienceUserNumber(count);
                }
            }

            @Override
            public void changeToAuLow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 322, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (audienceUserListener != null) {
                    audienceUserListener.changeToAuLow();
                }
            }

            @Override
            public void changeToTalk() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 321, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (audienceUserListener != null) {
                    audienceUserListener.changeToTalk();
                }
            }

            @Override
            public void devicefaillistener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 305, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (publishErrorListener != null) {
                        publishErrorListener.onError(jsonObject.getString("userid"), jsonObject.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void locklistener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 304, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json = ParseUtil.parseLockData(message);
                    String userId = json.getString("id");
                    boolean lock = json.getBoolean("lock");
                    if (lockListener != null) {
                        lockListener.onLock(userId, lock);
                    }
                    // interactBean and roomContext are used without null checks here. Only
                    // JSONException is caught, so a null either way escapes. The lock state is
                    // applied to every online user whose id matches.
                    if (interactBean.getUserId().equals(userId)) {
                        interactBean.setLock(lock);
                    }
                    for (CCUser u : roomContext.getOnLineUsers()) {
                        if (u.getUserId().equals(userId)) {
                            u.setLock(lock);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAllowAudio(boolean allowAudio) {
                if (PatchProxy.proxy(new Object[]{new Byte(allowAudio ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 311, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // After the null check above, interactBean is read again without one in the branch
                // below.
                if (interactBean != null) {
                    interactBean.setAllAllowAudio(allowAudio);
                }
                // Roles 0 and 4 only forward the change to interactListener. Every other role
                // applies it to its own microphone. allowAudioUpdating is true only while
                // enableAudio/disableAudio run from this path.
                if (role != 0 && role != 4) {
                    allowAudioUpdating = true;
                    if (interactBean.isAllAllowAudio()) {
                        enableAudio(true);
                    } else {
                        disableAudio(true);
                    }
                    allowAudioUpdating = false;
                } else {
                    if (interactListener != null) {
                        interactListener.onAllowAudio(allowAudio);
                        // The mute-all log is written only when a listener is set.
                        CCYktLogManager.onOpenAllMuteLog(allowAudio);
                    }
                }
            }

            @Override
            public void onAllowKickOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 312, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (interactManager != null) {
                    interactManager.onAllowKickOut();
                }
            }

            @Override
            public void onCollectionIssue() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 323, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (collectionIssueListener != null) {
                    collectionIssueListener.onCollectionIssue();
                }
            }

            @Override
            public void onDownMaiStudySelf(int allowSubscribe) {
                if (PatchProxy.proxy(new Object[]{new Integer(allowSubscribe)}, this, changeQuickRedirect, false, 314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setAllowSubscribe(allowSubscribe);
                }
                if (allowSubscribeListener != null) {
                    allowSubscribeListener.onAllowSubscribe(allowSubscribe);
                }
            }

            @Override
            public void onFollow(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 310, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setFollowId(userId);
                }
                if (followUpdateListener != null) {
                    followUpdateListener.onFollow(userId);
                }
            }

            @Override
            public void onGag(boolean allowAllChat) {
                if (PatchProxy.proxy(new Object[]{new Byte(allowAllChat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 308, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setAollowChat(allowAllChat);
                }
                if (chatListener != null) {
                    chatListener.onChatGagAll(allowAllChat);
                }
            }

            @Override
            public void onTalkerSwitchPlatform() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Both platform switches are delegated straight away with no local state change.
                switchToTalkerPlatform();
            }

            @Override
            public void onTeacherSwitchPlatform(String connectUrl, String localId) {
                if (PatchProxy.proxy(new Object[]{connectUrl, localId}, this, changeQuickRedirect, false, 316, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                switchPlatform(connectUrl, localId);
            }

            @Override
            public void onUpdate(int mode) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 307, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setMediaMode(mode);
                }
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onBarLeyMode(mode);
                }
            }

            @Override
            public void onUpdateLianmaiMode(int LianmaiMode) {
                if (PatchProxy.proxy(new Object[]{new Integer(LianmaiMode)}, this, changeQuickRedirect, false, 309, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setLianmaiMode(LianmaiMode);
                }
                if (notifyMaiStatusListener != null) {
                    // A lianmai mode change is reported through the same onBarLeyMode callback as
                    // a media mode change, so the listener cannot tell the two apart.
                    notifyMaiStatusListener.onBarLeyMode(LianmaiMode);
                }
            }

            @Override
            public void roomusercountlistener(Count count) {
                if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 299, new Class[]{Count.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (userCountUpdateListener != null) {
                    // count is assumed to be non-null.
                    userCountUpdateListener.onUpdate(count.getClassCount(), count.getAudienceCount());
                }
            }

            @Override
            public void speakContextListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 301, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.has("usersSeq")) {
                        int tempUsersSeq = json.optInt("usersSeq");
                        Tools.log("CCAtlasClient", "speakContextListener : data usersSeq:" + tempUsersSeq + ", loacal mUsersSeq:" + usersSeq);
                        // A strict "<" is used here, so a message with the same usersSeq as the
                        // local one is still applied. The room-context and user-setting paths drop
                        // equal values instead.
                        if (tempUsersSeq < usersSeq) {
                            Tools.log("CCAtlasClient", "speakContextListener : data not latest");
                            return;
                        }
                        usersSeq = tempUsersSeq;
                    }
                    // usersSeq has already moved forward by this point. A message that arrives
                    // before roomContext exists still raises the counter, even though its users
                    // are then dropped.
                    if (roomContext == null || roomContext.getOnLineUsers() == null) {
                        return;
                    }
                    // Presence is merged against the current online list, and the result replaces
                    // it.
                    ArrayList<CCUser> users = ParseUtil.parseOnLineUsers(data, roomContext.getOnLineUsers());
                    roomContext.setOnLineUsers(users);
                    if (interactManager != null) {
                        interactManager.onSpeakContext(data);
                    }
                    // one entry per host or talker: true while that user is not connected
                    ArrayList<Boolean> idleStates = new ArrayList<>();
                    int allowBarLey = 0;
                    CCUser teacher = null;
                    for (CCUser ccUser : users) {
                        // UserHand fires only in lianmai mode 1, and only for a user whose status
                        // moved from 0 to 1 in this update.
                        if (interactBean != null && interactBean.getLianmaiMode() == 1
                                && ccUser.getLianmaiStatusPre() == 0 && ccUser.getLianmaiStatus() == 1
                                && userHandListener != null) {
                            userHandListener.UserHand(ccUser);
                        }
                        // hostMaiStatus follows the last role-4 user in the list. Each role-4 and
                        // role-1 user adds one idle flag.
                        if (ccUser.getUserRole() == 4) {
                            if (ccUser.getLianmaiStatus() == 0) {
                                hostMaiStatus = 0;
                                idleStates.add(Boolean.TRUE);
                            } else {
                                hostMaiStatus = 1;
                                idleStates.add(Boolean.FALSE);
                            }
                        }
                        // If several role-0 users appear, the last one wins. If none appears,
                        // allowBarLey stays 0 and teacher stays null when passed on.
                        if (ccUser.getUserRole() == 0) {
                            allowBarLey = ccUser.getLianmaiStatus();
                            teacher = ccUser;
                        }
                        if (ccUser.getUserRole() == 1) {
                            idleStates.add(ccUser.getLianmaiStatus() == 0 ? Boolean.TRUE : Boolean.FALSE);
                        }
                    }
                    if (notifyMaiStatusListener != null) {
                        // An empty list reports false. Example: flags [true, true] report true;
                        // [true, false] or [] report false.
                        if (idleStates.size() != 0 && !idleStates.contains(Boolean.FALSE)) {
                            notifyMaiStatusListener.isAllStudentIdel(true);
                        } else {
                            notifyMaiStatusListener.isAllStudentIdel(false);
                        }
                        notifyMaiStatusListener.onTeacherMaiStatus(allowBarLey, teacher);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException(e);
                }
            }

            @Override
            public void speakUserContextListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 318, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(data);
                    // In this handler the roomContext check comes before the seq update. A message
                    // dropped for lack of context therefore leaves usersSeq unchanged, which is
                    // the opposite order to speakContextListener.
                    if (roomContext == null || roomContext.getOnLineUsers() == null) {
                        return;
                    }
                    if (json.has("usersSeq")) {
                        int tempUsersSeq = json.optInt("usersSeq");
                        Tools.log("CCAtlasClient", "speakContextListener : data usersSeq:" + tempUsersSeq + ", loacal mUsersSeq:" + usersSeq);
                        if (tempUsersSeq < usersSeq) {
                            Tools.log("CCAtlasClient", "speakContextListener : data not latest");
                            return;
                        }
                        usersSeq = tempUsersSeq;
                    }
                    ArrayList<CCUser> list = roomContext.getOnLineUsers();
                    // If "data" is missing, target is null and the next line throws. If status is
                    // not numeric, parseInt throws. Both are caught below, but only after usersSeq
                    // has already been advanced.
                    JSONObject target = json.optJSONObject("data");
                    String uId = target.optString("id");
                    String status = target.optString("status");
                    String streamId = target.optString("streamId");
                    // A null user entry is skipped rather than compared.
                    for (int i = 0; i < list.size(); i++) {
                        CCUser user = list.get(i);
                        if (user != null) {
                            Tools.log("CCAtlasClient", "speakContextListener?userId=" + user.getUserId() + "&uId=" + uId);
                            if (user.getUserId().equals(uId)) {
                                // The old status is saved into LianmaiStatusPre before it is
                                // overwritten. The UserHand check in the loop below depends on
                                // seeing that 0 to 1 change. Only the first user with a matching
                                // id is updated.
                                user.setLianmaiStatusPre(user.getLianmaiStatus());
                                user.setLianmaiStatus(Integer.parseInt(status));
                                user.setStreamId(streamId);
                                break;
                            }
                        }
                    }
                    // The same list object is set back after being changed in place.
                    roomContext.setOnLineUsers(list);
                    if (interactManager != null) {
                        interactManager.onSpeakUserContext(list);
                    }
                    for (CCUser ccUser : list) {
                        if (interactBean != null && interactBean.getLianmaiMode() == 1
                                && ccUser.getLianmaiStatusPre() == 0 && ccUser.getLianmaiStatus() == 1
                                && userHandListener != null) {
                            userHandListener.UserHand(ccUser);
                        }
                        if (ccUser.getUserRole() == 4) {
                            if (ccUser.getLianmaiStatus() == 0) {
                                hostMaiStatus = 0;
                            } else {
                                hostMaiStatus = 1;
                            }
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }

            @Override
            public void startlivelistener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 297, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    boolean ccLivingMode = false;
                    // interactBean is not null-checked before this call; a null is caught below.
                    // If the class is already live, this only fills liveTime when it is empty or a
                    // single space. It never restarts the class.
                    if (interactBean.getLiveStatus() == 1) {
                        if (TextUtils.isEmpty(interactBean.getLiveTime()) || " ".equals(interactBean.getLiveTime())) {
                            interactBean.setLiveTime("" + System.currentTimeMillis());
                        }
                        return;
                    }
                    Tools.log("CCAtlasClient", "startlivelistener ->" + message);
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject = new JSONObject(message);
                        int livingMode = jsonObject.optInt("livingMode");
                        String liveId = jsonObject.optString("liveId");
                        if (interactBean != null) {
                            interactBean.setLiveId(liveId);
                        }
                        // livingMode 1 means true. A missing key or any other value means false.
                        ccLivingMode = livingMode == 1;
                    }
                    startClass(ccLivingMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log("CCAtlasClient", "startlivelistener:" + e.getMessage());
                }
            }

            @Override
            public void stoplistener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 298, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // liveStatus is set to 0 first, so a repeated stop message returns at the
                    // check above instead of tearing down twice.
                    if (interactBean.getLiveStatus() == 0) {
                        return;
                    }
                    interactBean.setLiveStatus(0);
                    doubleTeacher = false;
                    Tools.log("CCAtlasClient", "startlivelistener ->" + message);
                    // The stop message's liveId is read but not used; only livingMode is passed
                    // on.
                    boolean livingMode = false;
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject = new JSONObject(message);
                        int mode = jsonObject.optInt("livingMode");
                        jsonObject.optString("liveId");
                        livingMode = mode == 1;
                    }
                    if (null != classPreStatusListener) {
                        classPreStatusListener.onPreStop(livingMode);
                    }
                    // Role 0 stays in the stream channel after a stop. Every other role leaves.
                    if (role != 0) {
                        liveManager.leaveChannel();
                        channelJoined = false;
                    }
                    if (null != classStatusListener) {
                        classStatusListener.onStop();
                        // interactManager is destroyed only when a classStatusListener is
                        // registered.
                        interactManager.destroy();
                    }
                    CCYktLogManager.onLiveEndLog();
                    subScriptionBeans.clear();
                    if (interactBean != null) {
                        interactBean.getUserSetting().setAllowAudio(true);
                        interactBean.getUserSetting().setAllowVideo(true);
                        interactBean.setLiveTime("0");
                        interactBean.setLiveStatus(0);
                    }
                    // Returning here also skips the cup-count clear and clearUsers below.
                    if (roomContext == null || roomContext.getOnLineUsers() == null) {
                        return;
                    }
                    // Audio and video permissions are reset for everyone. Only the current user's
                    // device is re-enabled, and only that user is reported to mediaListener.
                    for (CCUser ccUser : roomContext.getOnLineUsers()) {
                        ccUser.getUserSetting().setAllowAudio(true);
                        ccUser.getUserSetting().setAllowVideo(true);
                        if (interactBean != null && ccUser.getUserId().equals(interactBean.getUserId())) {
                            if (liveManager != null) {
                                liveManager.enableLocalVideo(true);
                                liveManager.enableLocalAudio(true);
                            }
                            if (mediaListener != null) {
                                mediaListener.onAudio(ccUser.getUserId(), true, true);
                            }
                            if (mediaListener != null) {
                                mediaListener.onVideo(ccUser.getUserId(), true, true);
                            }
                        }
                    }
                    // Only cup counts are cleared at stop; flowerCounts is kept.
                    if (cupCounts != null) {
                        cupCounts.clear();
                    }
                    clearUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log("stoplistener:" + e.getMessage());
                }
            }

            @Override
            public void teatcherdownlistener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 306, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (teacherDownListener != null) {
                    teacherDownListener.onTeacherDown();
                }
            }

            @Override
            public void usersettinglistener(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 302, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(message);
                    // The msgid dedupe list is static, so every client in the process shares it.
                    // Nothing in this class removes entries from it. A message without a msgid is
                    // never deduplicated and falls through to the seq check.
                    if (json.has("msgid")) {
                        String msgId = json.optString("msgid");
                        if (handledSettingMsgIds.contains(msgId)) {
                            return;
                        }
                        // The id is recorded before parsing, so a message that later fails to
                        // parse is still treated as handled.
                        handledSettingMsgIds.add(msgId);
                    }
                    UserSettingResult result = ParseUtil.parseUserSetting(json);
                    Integer tempSettingSeq = result.getSettingSeq();
                    Tools.log("CCAtlasClient", "usersettinglistener : data settingSeq:" + tempSettingSeq + ", loacal mSettingSeq:" + settingSeq);
                    // An Integer seq is unboxed here, so a null seq throws and is caught below. A
                    // message with a seq equal to the local value is dropped, just like an older
                    // one.
                    if (tempSettingSeq.intValue() <= settingSeq) {
                        Tools.log("CCAtlasClient", "usersettinglistener data not latest");
                        return;
                    }
                    // settingSeq moves forward before any listener runs. If a later step throws,
                    // this seq still counts as handled and a resend with the same seq is dropped.
                    settingSeq = tempSettingSeq;
                    if (interactManager != null) {
                        interactManager.switchSetting(result);
                    }
                    // Only the first user with a matching id gets the new setting.
                    if (roomContext != null && roomContext.getOnLineUsers() != null) {
                        for (CCUser user : roomContext.getOnLineUsers()) {
                            if (user.getUserId().equals(result.getUserId())) {
                                user.setUserSetting(result.getUserSetting());
                                break;
                            }
                        }
                    }
                    // interactBean's user id is assumed to be non-null when interactBean exists.
                    if (interactBean != null && interactBean.getUserId().equals(result.getUserId())) {
                        interactBean.setUserSetting(result.getUserSetting());
                    }
                    // This is a switch on a String, so a null "changed" value throws
                    // NullPointerException before any case runs. That exception is caught below.
                    // Unknown values fall to default and do nothing.
                    switch (result.getChanged()) {
                        case "reset":
                            handleAudioSetting(result, true);
                            handleVideoSetting(result, true);
                            break;
                        case "hand_up":
                            if (notifyMaiStatusListener != null) {
                                notifyMaiStatusListener.onHandupStatus(result.getUserId(), result.getUserSetting().isHandUp());
                            }
                            break;
                        case "allow_chat":
                            if (chatListener != null) {
                                chatListener.onChatGagOne(result.getUserId(), result.getUserSetting().isAllowChat());
                            }
                            if (result.getUserSetting().isAllowChat()) {
                                CCYktLogManager.onAllowChatLog();
                                break;
                            }
                            CCYktLogManager.onBanChatLog();
                            break;
                        case "allow_video":
                            handleVideoSetting(result, false);
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                CCYktLogManager.onOpenCameraLog(result.getUserSetting().isAllowVideo());
                            }
                            break;
                        case "allow_audio":
                            handleAudioSetting(result, false);
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                CCYktLogManager.onOpenMicPhoneLog(result.getUserSetting().isAllowAudio());
                            }
                            break;
                        case "allow_draw":
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                allowDraw = result.getUserSetting().isAllowDraw();
                                if (allowDraw) {
                                    CCYktLogManager.onAuthDrawLog();
                                } else {
                                    CCYktLogManager.onCancelAuthDrawLog();
                                }
                            }
                            // Document permission callbacks are suppressed while doubleTeacher is
                            // on; the local allowDraw still changes.
                            if (operationDocListener != null && !doubleTeacher) {
                                operationDocListener.onAuth(result.getUserId(), result.getUserSetting().isAllowDraw());
                            }
                            break;
                        case "device_status":
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                allowDraw = result.getUserSetting().isAllowDraw();
                                allowPpt = result.getUserSetting().isAllowPPT();
                                // For device_status, only grants are forwarded. A true flag
                                // notifies the listener; a false flag updates allowDraw/allowPpt
                                // silently and raises no callback.
                                if (allowDraw && operationDocListener != null && !doubleTeacher) {
                                    operationDocListener.onAuth(result.getUserId(), result.getUserSetting().isAllowDraw());
                                }
                                if (allowPpt && operationDocListener != null && !doubleTeacher) {
                                    operationDocListener.onPPTTigger(result.getUserId(), result.getUserSetting().isAllowPPT());
                                }
                            }
                            break;
                        case "allow_assistant":
                            // This updates the local isSetupTeacher from any user's message, not
                            // only the current user's. The next message for a different user
                            // overwrites it.
                            isSetupTeacher = result.getUserSetting().isSetupTeacher();
                            if (operationDocListener != null && !doubleTeacher) {
                                operationDocListener.onSetTeacherStatus(result.getUserId(), result.getUserSetting().isSetupTeacher());
                            }
                            break;
                        case "allow_trigger":
                            // allowPpt is updated from any user's message, but the log lines that
                            // follow are written only for the current user.
                            allowPpt = result.getUserSetting().isAllowPPT();
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                if (allowPpt) {
                                    CCYktLogManager.onAuthPPTLog();
                                } else {
                                    CCYktLogManager.onCancelAuthPPTLog();
                                }
                            }
                            if (operationDocListener != null && !doubleTeacher) {
                                operationDocListener.onPPTTigger(result.getUserId(), allowPpt);
                            }
                            break;
                        case "allow_share":
                            boolean allowShare = result.getUserSetting().isAllowShare();
                            if (mediaListener != null) {
                                mediaListener.onScreenShare(result.getUserId(), allowShare);
                            }
                            break;
                        case "camera_angle":
                            // cameraAngle is a single field. Whichever user's camera_angle message
                            // arrives last decides its value.
                            cameraAngle = result.getUserSetting().getCameraAngle();
                            if (mediaListener != null) {
                                mediaListener.onCameraAngle(result.getUserId(), cameraAngle);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }

            @Override
            public void videoScale(String userId, String scaleInfo) {
                if (PatchProxy.proxy(new Object[]{userId, scaleInfo}, this, changeQuickRedirect, false, 315, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (videoControlListener != null) {
                    videoControlListener.OnVideoControl(userId, scaleInfo);
                }
            }
        };
        lastPusherId = "";
        // Classroom interaction events: roll call, answers, rewards, dice, practice, hand raising,
        // timers, brainstorms and votes.
        interactSocketListener = new CCInteractSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void AnswerRollCallListener(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 327, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Roles 7, 8 and 9 ignore answers. A user id already in the list is ignored, so
                // each user is counted once per roll call. The listener receives the list before
                // this user is added.
                if (role != 7 && role != 8 && role != 9 && !answeredUserIds.contains(userId)) {
                    if (answerNamedListener != null) {
                        answerNamedListener.onAnswered(userId, answeredUserIds);
                    }
                    answeredUserIds.add(userId);
                }
            }

            @Override
            public void RollCallListListener(NamedResult namedResult) {
                if (PatchProxy.proxy(new Object[]{namedResult}, this, changeQuickRedirect, false, 326, new Class[]{NamedResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (role != 7 && role != 8 && role != 9) {
                    // Every roll-call result clears the answered list. Only roles 0 and 4 are told
                    // the result.
                    answeredUserIds.clear();
                    if ((role == 0 || role == 4) && startNamedListener != null) {
                        startNamedListener.onStartNamedResult(namedResult.isAllow(), namedResult.getNamedids());
                    }
                }
            }

            @Override
            public void StartRollCallListener(NamedInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 325, new Class[]{NamedInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The incoming info replaces any earlier roll call; only its duration is passed
                // on.
                CCAtlasClient.this.namedInfo = info;
                if (receiveNamedListener != null) {
                    receiveNamedListener.onReceived(CCAtlasClient.this.namedInfo.getDuration());
                }
            }

            @Override
            public void answerresultlistener(VoteResult var) {
                if (PatchProxy.proxy(new Object[]{var}, this, changeQuickRedirect, false, 330, new Class[]{VoteResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (rollCallListener != null) {
                    rollCallListener.onResult(var);
                }
            }

            @Override
            public void cup(SendReward stud) {
                if (PatchProxy.proxy(new Object[]{stud}, this, changeQuickRedirect, false, 335, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The count goes up even when the room is not live or the user is offline; only
                // the callback depends on those. Example: a user holding 2 cups moves to 3.
                int cupNum = getCupNum(stud.getUserId()) + 1;
                cupCounts.put(stud.getUserId(), cupNum);
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(stud.getUserId())) {
                            user.setSendCup(true);
                            user.setCupIndex(0);
                            if (sendCupListener != null) {
                                sendCupListener.onSendCup(stud);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void cups(List<SendReward> types) {
                if (PatchProxy.proxy(new Object[]{types}, this, changeQuickRedirect, false, 336, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each reward adds one. A user listed twice in one message gains 2 and is notified
                // twice.
                for (int i = 0; i < types.size(); i++) {
                    SendReward stud = types.get(i);
                    int cupNum = getCupNum(stud.getUserId()) + 1;
                    cupCounts.put(stud.getUserId(), cupNum);
                    if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                        for (CCUser user : roomContext.getOnLineUsers()) {
                            if (user.getUserId().equals(stud.getUserId())) {
                                user.setSendCup(true);
                                user.setCupIndex(0);
                                if (sendCupListener != null) {
                                    sendCupListener.onSendCups(stud);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void endBrainstom(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 332, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (brainStormListener != null) {
                    brainStormListener.onStop(data);
                }
            }

            @Override
            public void endVote(BallotResult votetype) {
                if (PatchProxy.proxy(new Object[]{votetype}, this, changeQuickRedirect, false, 334, new Class[]{BallotResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ballotListener != null) {
                    ballotListener.onResult(votetype);
                }
            }

            @Override
            public void flower(SendReward stud) {
                if (PatchProxy.proxy(new Object[]{stud}, this, changeQuickRedirect, false, 337, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                    return;
                }
                int flowerNum = getFlowerNum(stud.getUserId()) + 1;
                flowerCounts.put(stud.getUserId(), flowerNum);
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        // Flower state and callbacks apply only to role-0 users, but the count
                        // above goes up for any user id.
                        if (user.getUserRole() != 0) {
                            continue;
                        }
                        if (user.getUserId().equals(stud.getUserId())) {
                            user.setSendFlower(true);
                            user.setFlowerIndex(0);
                            if (sendFlowerListener != null) {
                                sendFlowerListener.onSendFlower(stud);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void hammer(SendReward stud) {
                if (PatchProxy.proxy(new Object[]{stud}, this, changeQuickRedirect, false, 339, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hammers keep no count. The callback fires only when the user is online and the
                // room is live.
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(stud.getUserId())) {
                            if (sendHammerListener != null) {
                                sendHammerListener.onSendHammer(stud);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDiceResult(CCDiceInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 343, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onDiceResult(info);
                }
            }

            @Override
            public void onDiceStart(CCDiceInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 342, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onDiceStart(info);
                }
            }

            @Override
            public void practice(int mode, String api, int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode), api, new Integer(i)}, this, changeQuickRedirect, false, 340, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.practice(mode, api, i);
                }
            }

            @Override
            public void practiceSub(String num, String cont) {
                if (PatchProxy.proxy(new Object[]{num, cont}, this, changeQuickRedirect, false, 341, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.practiceSub(num, cont);
                }
            }

            @Override
            public void raiseHands(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 338, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // roomContext is not null-checked here. Only the first matching user is marked as
                // hand-up.
                for (CCUser user : roomContext.getOnLineUsers()) {
                    if (user.getUserId().equals(userId)) {
                        user.setHandup(true);
                        user.setHandUpTime(Tools.getCurrentTimeMillis());
                        if (interactListener != null) {
                            interactListener.raiseHands(userId);
                        }
                        break;
                    }
                }
            }

            @Override
            public void roomtimerlistener(long[] timer) {
                if (PatchProxy.proxy(new Object[]{timer}, this, changeQuickRedirect, false, 324, new Class[]{long[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roomTimerListener != null) {
                    // The array must hold at least two values. A negative timer[1] stops the
                    // timer; otherwise timer[0] and timer[1] are passed through unchanged.
                    if (timer[1] < 0L) {
                        roomTimerListener.onStop();
                    } else {
                        roomTimerListener.onTimer(timer[0], timer[1]);
                    }
                }
            }

            @Override
            public void sendBrainstom(BrainStom brainStorm) {
                if (PatchProxy.proxy(new Object[]{brainStorm}, this, changeQuickRedirect, false, 331, new Class[]{BrainStom.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (brainStormListener != null) {
                    brainStormListener.onStart(brainStorm);
                }
            }

            @Override
            public void sendVote(Ballot Ballot) {
                if (PatchProxy.proxy(new Object[]{Ballot}, this, changeQuickRedirect, false, 333, new Class[]{Ballot.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ballotListener != null) {
                    ballotListener.onStart(Ballot);
                }
            }

            @Override
            public void startanswerlistener(Vote var) {
                if (PatchProxy.proxy(new Object[]{var}, this, changeQuickRedirect, false, 328, new Class[]{Vote.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (rollCallListener != null) {
                    rollCallListener.onStart(var);
                }
            }

            @Override
            public void stopanswerlister(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 329, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (rollCallListener != null) {
                    rollCallListener.onStop(data);
                }
            }
        };
        // Miscellaneous socket events such as media sync, custom user status, groups and
        // double-teacher switching.
        otherSocketListener = new CCOtherSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void AnnouncementListener(String data) {
            }

            @Override
            public void audioSync(JSONObject info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 346, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // audioSync and mediaSync both reach OnMediaSync, and only for roles other than 0.
                if (mediaSyncListener != null && CCAtlasClient.getInstance().getRole() != 0) {
                    mediaSyncListener.OnMediaSync(info);
                }
            }

            @Override
            public void avMedia(JSONObject info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 344, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interludeMediaListener != null && CCAtlasClient.getInstance().getRole() != 0) {
                    interludeMediaListener.onInterlude(info);
                }
            }

            @Override
            public void changeRole() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 358, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onRoleChangeSuccess();
            }

            @Override
            public void information(CCCustomBean statusBean) {
                if (PatchProxy.proxy(new Object[]{statusBean}, this, changeQuickRedirect, false, 351, new Class[]{CCCustomBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roomContext != null) {
                    // getOnLineUsers() is assumed to be non-null here. There is no break, so every
                    // matching user is updated and each match fires the callback.
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(statusBean.getUserId())) {
                            user.setCustom(statusBean.getCustom());
                            if (customCallback != null) {
                                customCallback.customStatusUpdated(statusBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void mediaSync(JSONObject info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 345, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mediaSyncListener != null && CCAtlasClient.getInstance().getRole() != 0) {
                    mediaSyncListener.OnMediaSync(info);
                }
            }

            @Override
            public void onGroupRequetHelp(CCGroupInviteAssistBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 360, new Class[]{CCGroupInviteAssistBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onGroupRequetHelp(info);
                }
            }

            @Override
            public void onRushAnswerListener(CCRushAnswerInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 359, new Class[]{CCRushAnswerInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onRushAnswer(info);
                }
            }

            @Override
            public void publishMessage(JSONObject data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 349, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (publishMessageListener != null) {
                    publishMessageListener.onPublishMessage(data);
                }
            }

            @Override
            public void publishStreamEvent(String streamId, String extraParams) {
                if (PatchProxy.proxy(new Object[]{streamId, extraParams}, this, changeQuickRedirect, false, 354, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null keys or values are skipped because ConcurrentHashMap rejects them.
                // putIfAbsent keeps the first extra params seen for a stream and ignores later
                // ones.
                if (extraParams != null && streamId != null) {
                    CCAtlasClient.this.extraParams.putIfAbsent(streamId, extraParams);
                }
            }

            @Override
            public void roomGroup(int groupId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 356, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                loadGroupInfo(groupId);
            }

            @Override
            public void roombroadcastlistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 355, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roomBroadcastListener != null) {
                    roomBroadcastListener.onReceiveContent(data);
                }
            }

            @Override
            public void rtmp_sync(boolean start) {
                if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (rtmpSyncListener != null) {
                    rtmpSyncListener.onRtmpSync(start);
                }
            }

            @Override
            public void speakRotate(int toId) {
                if (PatchProxy.proxy(new Object[]{new Integer(toId)}, this, changeQuickRedirect, false, 357, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.speakRotate(toId);
                }
            }

            @Override
            public void switchOff() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 353, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The flag is set before the callback, so code run from the callback already sees
                // the new doubleTeacher value.
                doubleTeacher = false;
                onDoubleTeacherDisabled();
            }

            @Override
            public void switchOn() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 352, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                doubleTeacher = true;
                onDoubleTeacherEnabled();
            }

            @Override
            public void warmClose(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 348, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interWramMediaListener != null) {
                    // warmOpen and warmClose call the same onInterWram(path), so the listener gets
                    // no open/close flag.
                    interWramMediaListener.onInterWram(path);
                }
            }

            @Override
            public void warmOpen(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 347, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interWramMediaListener != null) {
                    interWramMediaListener.onInterWram(path);
                }
            }
        };
        // Pusher connection state. Each state change is logged with its own status code and, when
        // joined, the push session id.
        socketListener = new CCSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnect(String socketId) {
                if (PatchProxy.proxy(new Object[]{socketId}, this, changeQuickRedirect, false, 361, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If the class was not live when joining, live status is fetched after the pusher
                // connects. Roles other than 0 start the class when the server reports it started.
                // Failures are ignored.
                if (interactBean != null && interactBean.getLiveStatus() != 1) {
                    Tools.log("join时没有开播，pusher链接后获取获取直播状态");
                    getLiveStatus(new CCAtlasCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void handleStartBean(CCStartBean data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 366, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A class is started only for roles other than 0, and only when the
                            // server reports it started.
                            if (role != 0 && data.getStart()) {
                                Tools.log("开课状态，开始直播");
                                startClass(false);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            handleStartBean((CCStartBean) data);
                        }
                    });
                }
                // joinCallback is checked again inside run because it may have been cleared
                // between posting and running. Clearing it after onSuccess makes the join report
                // happen once.
                if (joinCallback != null) {
                    postToMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 367, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (joinCallback != null) {
                                joinCallback.onSuccess(interactBean);
                                joinCallback = null;
                            }
                        }
                    });
                }
                if (serverListener != null) {
                    serverListener.onConnect();
                }
                // The session id is logged only when interactBean exists; otherwise an empty
                // string is sent.
                CCYktLogManager.pusherLog(200, pusherLogId, (interactBean == null ? "" : CCPushSettings
                        .getInstance().getSessionId()), socketId);
            }

            @Override
            public void onDisconnect(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 364, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (serverListener != null) {
                    serverListener.onDisconnect();
                }
                CCYktLogManager.pusherLog(400, pusherLogId, (interactBean == null ? "" : CCPushSettings
                        .getInstance().getSessionId()), error);
            }

            @Override
            public void onReconnect(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 363, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (serverListener != null) {
                    serverListener.onReconnect();
                }
                CCYktLogManager.pusherLog(201, pusherLogId, (interactBean == null ? "" : CCPushSettings
                        .getInstance().getSessionId()), error);
            }

            @Override
            public void onReconnectFailed(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 365, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Push settings are reset before anyone is notified. The server listener receives
                // onDisconnect(3) and then onReconnectFailed. A pending join is failed once and
                // cleared.
                CCPushSettings.getInstance().reset();
                if (serverListener != null) {
                    serverListener.onDisconnect(3);
                    serverListener.onReconnectFailed();
                }
                if (joinCallback != null) {
                    postToMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 368, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The join is reported failed with code 8003 and the socket-error
                            // message, then cleared.
                            joinCallback.onFailure(8003, Tools.getString(R.string.cc_join_error_socket));
                            joinCallback = null;
                        }
                    });
                }
                CCYktLogManager.pusherLog(401, pusherLogId, (interactBean == null ? "" : CCPushSettings
                        .getInstance().getSessionId()), error);
            }

            @Override
            public void onReconnecting(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 362, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (serverListener != null) {
                    serverListener.onReconnecting();
                }
                CCYktLogManager.pusherLog(402, pusherLogId, (interactBean == null ? "" : CCPushSettings
                        .getInstance().getSessionId()), error);
            }
        };
        pptMsgIds = new ArrayList<>();
        // PPT page and animation messages are deduplicated by msgid and reported back; trigger
        // messages are forwarded.
        pptTriggerListener = new CCPPTTriggerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void PPtAnimationListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 371, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject value = new JSONObject(data).getJSONObject("value");
                    String msgId = value.optString("msgid");
                    // Messages without a msgid are dropped. Every msgid seen is remembered, so a
                    // repeated animation or page message is reported once.
                    if (msgId == null || msgId.length() == 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(msgId) && pptMsgIds.contains(msgId)) {
                        return;
                    }
                    pptMsgIds.add(msgId);
                    String docId = value.optString("docid");
                    String fileName = value.optString("fileName");
                    int page = value.optInt("page");
                    int step = value.optInt("step");
                    String rRoomId = value.optString("roomId");
                    // A missing roomId is reported as an empty string.
                    String roomId = TextUtils.isEmpty(rRoomId) ? "" : rRoomId;
                    // Animation steps are always reported with mode 2 and code "212", through
                    // getInstance() rather than this instance.
                    CCAtlasClient.getInstance()
                            .pptReport(msgId, docId, fileName, page, 2, step, roomId,
                                    "212", "");
                    CCYktLogManager.receiveAnimationChangeLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void PageChangeListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 370, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject value = new JSONObject(data).getJSONObject("value");
                    String msgId = value.optString("msgid");
                    if (msgId == null || msgId.length() == 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(msgId) && pptMsgIds.contains(msgId)) {
                        return;
                    }
                    pptMsgIds.add(msgId);
                    String docId = value.optString("docid");
                    String fileName = value.optString("fileName");
                    int page = value.optInt("page");
                    // Mode 2 is kept and any other value becomes 1. Example: 0 or 3 is reported as
                    // 1. Page changes use code "211".
                    int mode = value.optInt("mode") == 2 ? 2 : 1;
                    int step = value.optInt("step");
                    String rRoomId = value.optString("roomId");
                    String roomId = TextUtils.isEmpty(rRoomId) ? "" : rRoomId;
                    // lastPPtDocRoomId is updated only by page changes, never by animation steps.
                    lastPPtDocRoomId = roomId;
                    pptReport(msgId, docId, fileName, page, mode, step, roomId, "211", "");
                    CCYktLogManager.receivePageChangeLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCCPPTTriggerListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 369, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Triggers sent by the current user are ignored. A missing viewerid throws and
                    // is logged as bad trigger data.
                    if (new JSONObject(data).getJSONObject("value").getString("viewerid")
                            .equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                        return;
                    }
                    if (onPPTTriggerListener != null) {
                        onPPTTriggerListener.onPPTTrigger(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log("PPT trigger data is error!");
                }
            }
        };
        // DOM operation messages are forwarded as the raw string only when the filter accepts
        // them.
        domSocketListener = new CCDomSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDomOperateMessage(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 372, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.logw("CCAtlasClient", "CCDomSocketListener onDomOperateMessage ");
                Object result;
                try {
                    // Unparsable JSON is turned into null, so it is logged as "same data", just
                    // like a duplicate.
                    result = CCAtlasClient.filterDomMessage(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }
                if (null != result) {
                    // A DOM message that passes the filter is dropped silently if no listener is
                    // set.
                    if (null != domSyncListener) {
                        Tools.logw("CCAtlasClient", "CCDomSocketListener onOnDomSync ");
                        domSyncListener.onOnDomSync(data);
                    }
                } else {
                    Tools.logw("CCAtlasClient", "CCDomSocketListener same data");
                }
            }
        };
        operateSettingListener = new CCSWitchOperateSettingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSWitchOperateSetting(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 373, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (switchOperateListener != null) {
                        switchOperateListener.onSwitchOperate(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log("PPT trigger data is error!");
                }
            }
        };
        // Refresh requests are forwarded unchanged.
        userControlSocketListener = new CCUserControlListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void refreshPPT(PPTRefreshInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 374, new Class[]{PPTRefreshInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (userControlListener != null) {
                    userControlListener.onRefreshPPt(info);
                }
            }

            @Override
            public void refreshRoom(PPTRefreshInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 375, new Class[]{PPTRefreshInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (userControlListener != null) {
                    userControlListener.onRefreshRoom(info);
                }
            }
        };
        switchLayoutSocketListener = new CCSwitchLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPreStartLive(boolean isPreLive, String liveId) {
                if (PatchProxy.proxy(new Object[]{new Byte(isPreLive ? (byte) 1 : (byte) 0), liveId}, this, changeQuickRedirect, false, 380, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    // Layout events are forwarded unchanged to switchLayoutListener.
                    return;
                }
                if (switchLayoutListener != null) {
                    switchLayoutListener.onPreStartLive(isPreLive, liveId);
                }
            }

            @Override
            public void onSetMainVideo(SetMain info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 379, new Class[]{SetMain.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (switchLayoutListener != null) {
                    switchLayoutListener.onSetMainVideo(info);
                }
            }

            @Override
            public void onSwitchLayout(int layout) {
                if (PatchProxy.proxy(new Object[]{new Integer(layout)}, this, changeQuickRedirect, false, 378, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (switchLayoutListener != null) {
                    switchLayoutListener.onSwitchLayout(layout);
                }
            }
        };
        questionSocketListener = new CCQuestionEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void receiveAllowQuestion(boolean info) {
                if (PatchProxy.proxy(new Object[]{new Byte(info ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 384, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Question events are forwarded unchanged when a listener is registered.
                if (questionEventListener != null) {
                    questionEventListener.onReceiveAllowQuestion(info);
                }
            }

            @Override
            public void receiverQuestionAnswerBean(CCQuestionAnswerBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 382, new Class[]{CCQuestionAnswerBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (questionEventListener != null) {
                    questionEventListener.onReceiverAnswerQuestion(info);
                }
            }

            @Override
            public void receiverQuestionAskBean(CCQuestionBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 381, new Class[]{CCQuestionBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (questionEventListener != null) {
                    questionEventListener.onReceviceAskQuestion(info);
                }
            }

            @Override
            public void reciverQuestionPublish(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 383, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (questionEventListener != null) {
                    questionEventListener.onReceiverPublisQuestion(info);
                }
            }
        };
        groupSocketListener = new CCGroupEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGroupAdd(int groupId, int taskId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(taskId)}, this, changeQuickRedirect, false, 389, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Group events are forwarded unchanged when a listener is registered.
                if (groupEventListener != null) {
                    groupEventListener.onGroupAdd(groupId, taskId);
                }
            }

            @Override
            public void onGroupChangedUsers(int groupId, ArrayList<GroupUserChangeInfo> data) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), data}, this, changeQuickRedirect, false, 388, new Class[]{Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onGroupChangedUsers(groupId, data);
                }
            }

            @Override
            public void onGroupClose(int groupId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 391, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onGroupClose(groupId);
                }
            }

            @Override
            public void onGroupCreate(int groupId, int totalGroupCount, String callback) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(totalGroupCount), callback}, this, changeQuickRedirect, false, 387, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onGroupCreate(groupId, totalGroupCount, callback);
                }
            }

            @Override
            public void onGroupUserRemove(int groupId, int diff, String data) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(diff), data}, this, changeQuickRedirect, false, 390, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onGroupUserRemove(groupId, diff, data);
                }
            }

            @Override
            public void onStop(int groupId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 386, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onStop(groupId);
                }
            }

            @Override
            public void onstart(CCGroupBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 385, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupEventListener != null) {
                    groupEventListener.onstart(info);
                }
            }
        };
        // A room close is forwarded as an exit request; nothing is torn down here.
        roomCloseListener = new CCRoomClosetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (exitRoomListener != null) {
                    Tools.log("CCAtlasClient", "房间关闭关闭直播间");
                    exitRoomListener.exit();
                }
            }
        };
        roomRemindSocketListener = new CCRoomRemindListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRemind(String desc, String remindMsg) {
                if (PatchProxy.proxy(new Object[]{desc, remindMsg}, this, changeQuickRedirect, false, 393, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roomRemindListener != null) {
                    roomRemindListener.onRemind(desc, remindMsg);
                }
            }
        };
        clearRoomSocketListener = new CCClearRoomListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCLear() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (clearRoomListener != null) {
                    Tools.log("CCAtlasClient", "清空直播间");
                    clearRoomListener.onCLear();
                }
            }
        };
        // This listener reacts only when the removed id is the current user's.
        audRemoveSocketListener = new CCAudRemoveListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void remove(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 395, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a removal aimed at the current user is forwarded. interactBean must be set
                // before this message arrives.
                if (interactBean.getUserId().equals(userId)) {
                    Tools.log("CCAtlasClient", "移入观众");
                    if (audRemoveListener != null) {
                        audRemoveListener.remove(userId);
                    }
                }
            }
        };
        reenterSocketListener = new CCReenterListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void reenter(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 396, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (reenterListener != null) {
                    reenterListener.reenter(userId);
                }
            }
        };
        // These fields start empty or at their defaults; the report and paging counters start at
        // 1.
        pendingCallback = null;
        domSyncListener = null;
        onPPTTriggerListener = null;
        qualityReportStarted = false;
        reportInterval = 3000;
        reportBatchSize = 20;
        reportSequence = 1L;
        reportPage = 1;
        nrtcWHKey = -1;
        groupImCallback = new GroupImCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 441, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "CCCoursewareIM:onFailure");
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 440, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The group id from the IM join is stored as a String on interactBean, which is
                // assumed to be non-null.
                interactBean.setmGroupId((String) data);
                Tools.log("CCAtlasClient", "CCCoursewareIM:onSuccess");
            }
        };
        // Courseware channel messages carry their payload under "value". Every branch posts to the
        // main thread.
        coursewareMessageCallback = new CoursewareMessageCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onMessage(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 462, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A message without "value" is ignored. Any parse error is only printed.
                    JSONObject jsonObject = new JSONObject(message).optJSONObject("value");
                    if (jsonObject != null) {
                        String type = jsonObject.optString("type");
                        JSONObject data = jsonObject.optJSONObject("data");
                        // optString returns "" for a missing key, so type is never null here.
                        // "detail" loads a whole courseware; any other type is passed on as a
                        // single item.
                        if (type.equals("detail")) {
                            final String courseid = jsonObject.optString("courseid");
                            final String nonce = jsonObject.optString("nonce");
                            final int isclean = jsonObject.optInt("isclean");
                            postToMainThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 463, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (coursewareListener != null) {
                                        // Only isclean 2 asks for a clean load. 0, 1 or a missing
                                        // value load without cleaning.
                                        boolean needClean = isclean == 2;
                                        coursewareListener.loadCourseware(courseid, nonce, needClean);
                                    }
                                }
                            });
                        } else {
                            final CCCoursewareInfo coursewareInfo = new CCCoursewareInfo(type, data);
                            postToMainThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 464, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (coursewareListener != null) {
                                        coursewareListener.receiveCoursewareItem(coursewareInfo);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        defaultWidth = 0;
        defaultHeight = 1;
        minBitrate = 1;
        maxBitrate = 2;
        isRoomInfoSetted = false;
        groupUsers = new HashMap<>();
        isLoggedIn = false;
        isLeaving = false;
        // Callbacks from BarleyManager are mostly forwarded to notifyMaiStatusListener after
        // logging.
        barleyCallback = new BarleyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // These provider methods give BarleyManager the current state on each call instead of
            // a copy. A patched result is cast to the declared return type.
            @Override
            public CCInteractBean provideInteractBean() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 486, new Class[0], CCInteractBean.class);
                if (proxyResult.isSupported) {
                    return (CCInteractBean) proxyResult.result;
                }
                return getInteractBean();
            }

            @Override
            public int provideRole() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 487, new Class[0], Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return getRole();
            }

            @Override
            public boolean provideRoomLive() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 488, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return isRoomLive();
            }

            @Override
            public String provideUserIdInPusher() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return getUserIdInPusher();
            }

            @Override
            public void onKickOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 498, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/kickOut");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onKickOut();
                }
            }

            @Override
            public void onForceOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 499, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/forceOut");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onForceOut();
                }
            }

            @Override
            public void OnCancelHandUp(String uerId, String userName) {
                if (PatchProxy.proxy(new Object[]{uerId, userName}, this, changeQuickRedirect, false, 495, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/OnCancelHandUp?userId=" + uerId + "&userName="
                        + userName);
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.OnCancelHandUp(uerId, userName);
                }
            }

            @Override
            public void onErrorEvent(int state, int content, String subStream2, String mixStream) {
                if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(content), subStream2, mixStream}, this, changeQuickRedirect, false, 497, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                errorEventUpload(state, content, subStream2, mixStream);
            }

            @Override
            public void onAddPlaceHolderView(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 484, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onAddPlaceHolderView");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onAddPlaceHolderView(user);
                }
            }

            @Override
            public void onRemovePlaceHolderView(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 485, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onRemovePlaceHolderView");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onRemovePlaceHolderView(user);
                }
            }

            @Override
            public void onLeave(CCAtlasCallBack<Void> voidCCAtlasCallBack) {
                if (PatchProxy.proxy(new Object[]{voidCCAtlasCallBack}, this, changeQuickRedirect, false, 500, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaving is delegated to this client's own leave, so it follows the normal leave
                // path.
                leave(voidCCAtlasCallBack);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 494, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onCancel");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onCancel();
                }
            }

            @Override
            public void onDownMai() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 491, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onDownMai");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onDownMai();
                }
            }

            @Override
            public void onInvite() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 493, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onInvite");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onInvite();
                }
            }

            @Override
            public void onStreamAllowSub(SubscribeRemoteStream info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 482, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onStreamAllowSub");
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onStreamAllowSub(info);
                }
                // info and its remote stream are assumed to be non-null. Screen streams and
                // intercut media are logged separately; other streams are not logged.
                if (info.getRemoteStream().isScreenStream()) {
                    CCYktLogManager.onScreenStreamLog(info.getRemoteStream().getStreamId());
                } else if (info.getRemoteStream().isInterCutVideo() || info.getRemoteStream()
                        .isInterCutAudio()) {
                    CCYktLogManager.onOpenMediaLog(info.getRemoteStream().getStreamId());
                }
            }

            @Override
            public void onStreamRemoved(SubscribeRemoteStream info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 483, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    String streamId = "";
                    if (info != null) {
                        CCStream stream = info.getRemoteStream();
                        if (stream != null) {
                            streamId = stream.getStreamId();
                        }
                    }
                    Tools.log("CCAtlasClient", "2-7/onStreamRemoved?streamId=" + streamId);
                    // The observer is notified after the try, so an unsubscribe failure is only
                    // printed and the removal is still reported.
                    if (info != null) {
                        unSubscribeStream(info.getRemoteStream(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OnNotifyStreamListener observer = CCAtlasClient.this.mClientObserver;
                if (null != observer) {
                    observer.onStreamRemoved(info);
                    CCStream stream = info.getRemoteStream();
                    // The type code follows the same order as the remote-stream logs: 1 intercut
                    // audio, 2 intercut video, 3 screen, 0 otherwise.
                    int type = 0;
                    if (stream != null) {
                        if (stream.isInterCutAudio()) {
                            type = 1;
                        } else if (stream.isInterCutVideo()) {
                            type = 2;
                        } else if (stream.isScreenStream()) {
                            type = 3;
                        }
                    }
                    CCYktLogManager.unstreamRemoteLog(true, type, info.getUserName(), info
                            .getStreamId(), getRoleName(info.getUserRole()), "");
                }
            }

            @Override
            public void onUpMai(int allowMai) {
                if (PatchProxy.proxy(new Object[]{new Integer(allowMai)}, this, changeQuickRedirect, false, 490, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onUpMai?oldStatus=" + allowMai);
                // When not live, the class is started as soon as the status request succeeds,
                // without checking getStart(). The onConnect path does check it.
                if (interactBean.getLiveStatus() == 1) {
                    if (notifyMaiStatusListener != null) {
                        notifyMaiStatusListener.onUpMai(allowMai);
                    }
                } else {
                    // The callback is typed as raw, and onSuccess casts the data to CCStartBean.
                    getLiveStatus(new CCAtlasCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void handleStartBean(CCStartBean data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 501, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            startClass(false);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            handleStartBean((CCStartBean) data);
                        }
                    });
                }
            }

            @Override
            public void onUpdateBarLeyStatus(ArrayList<CCUser> users) {
                if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 496, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onUpdateBarLeyStatus");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onUpdateBarLeyStatus(users);
                }
            }

            @Override
            public void onUpdateUserList(ArrayList<CCUser> users) {
                if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 492, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onUpdateUserList");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onUpdateUserList(users);
                }
            }
        };
        // Room lifecycle flags start cleared for each new client.
        isFirstJoin = false;
        pendingRoomData = null;
        isLeaveCalled = false;
        cachedOnlineUsers = null;
        previousOnlineUsers = null;
        isReconnecting = false;
        isClassStarted = false;
        hostMaiStatus = 0;
        // Context-dependent setup runs last and inside a try. A failure is only printed and leaves
        // mainHandler and apiClient unset. The handler is bound to the main looper, so anything
        // posted to it runs on the UI thread.
        try {
            this.context = context;
            mainHandler = new Handler(Looper.getMainLooper());
            CCSharePBaseUtil.getInstance().setCCSharePBaseUtil(context);
            apiClient = ApiClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
