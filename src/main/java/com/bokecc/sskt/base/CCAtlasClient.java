package com.bokecc.sskt.base;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sskt.base.barley.BarleyCallback;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCSubScriptionBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.courseware.CourseSyncListener;
import com.bokecc.sskt.base.courseware.message.CoursewareMessageCallback;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCChatListener;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.CCLiveEventCallBack;
import com.bokecc.sskt.base.callback.CCOnCoursewareListener;
import com.bokecc.sskt.base.callback.CCQuestionCallBack;
import com.bokecc.sskt.base.callback.CCRoomUserSettingListener;
import com.bokecc.sskt.base.callback.CustomCallback;
import com.bokecc.sskt.base.callback.IMServerListener;
import com.bokecc.sskt.base.callback.OnAllowSubscribeListener;
import com.bokecc.sskt.base.callback.OnAnswerNamedListener;
import com.bokecc.sskt.base.callback.OnBallotListener;
import com.bokecc.sskt.base.callback.OnBrainStomListener;
import com.bokecc.sskt.base.callback.OnClassPreStatusListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDomSyncListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherIsDrawListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherListener;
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
import com.bokecc.sskt.base.callback.OnPPTTriggerListener;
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
import com.bokecc.sskt.base.callback.OnSwitchSpeak;
import com.bokecc.sskt.base.callback.OnTalkerAudioStatusListener;
import com.bokecc.sskt.base.callback.OnTeacherDownListener;
import com.bokecc.sskt.base.callback.OnTeacherGoListener;
import com.bokecc.sskt.base.callback.OnUserControlListener;
import com.bokecc.sskt.base.callback.OnUserCountUpdateListener;
import com.bokecc.sskt.base.callback.OnUserHand;
import com.bokecc.sskt.base.callback.OnUserRoomStatus;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.callback.OnVideoStatusListener;
import com.bokecc.sskt.base.common.network.CCQueryGroupRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.im.group.GroupImCallback;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.bokecc.sskt.base.listener.CCAudienceUserListener;
import com.bokecc.sskt.base.listener.CCDomSyncBackupListener;
import com.bokecc.sskt.base.listener.CCInteractListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * CC直播
 */
public final class CCAtlasClient {
    private static final String TAG ="CCAtlasClient";


    /**
     * Fixed id and display name for the shared-screen stream. Any code that compares stream ids
     * against these must use the exact strings.
     */
    public static final String SHARE_SCREEN_STREAM_ID = "isScreen";
    public static final String SHARE_SCREEN_STREAM_NAME = "共享桌面";

    public static final String INTER_CUT_VIDEO_ID = "isInterCutVideo";
    //大班课
    public static final int TEMPLATE_TILE = 4;
    //多教师
    public static final int TEMPLATE_DOUBLE_TEACHER = 16;
    //发言人模式
    public static final int TEMPLATE_SPEAK = 1;
    //单场景
    public static final int TEMPLATE_SINGLE = 2;

    /**
     * The link-mic modes are 0, 1 and 3. No mode with value 2 is defined in this class.
     */
    public static final int LIANMAI_MODE_AUTO = 3;
    public static final int LIANMAI_MODE_FREE = 0;
    public static final int LIANMAI_MODE_NAMED = 1;

    /**
     * The link-mic states run from 0 to 5 with no gaps, starting from idle at 0.
     */
    public static final int LIANMAI_STATUS_IDLE = 0;
    public static final int LIANMAI_STATUS_IN_MAI = 1;
    public static final int LIANMAI_STATUS_UP_MAI = 2;
    public static final int LIANMAI_STATUS_MAI_ING = 3;
    public static final int LIANMAI_STATUS_INVITE_MAI = 4;
    public static final int LIANMAI_STATUS_PRE_MAI = 5;

    /**观看或互动视频码率档位-音频 */
    public static final int AULOW = 7;
    /**
     * The audio levels 7 to 9 share no value with the video bitrate levels, which run from 200 to
     * 2000.
     */
    public static final int AUMIDDLE = 8;
    public static final int AUHIGH = 9;
    /**
     * 观看端视频码率流档位 ----------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 观看端视频码率流档位240p
     */
    public static final int Bitrate_Level240 = 200;

    /**
     * 观看端视频码率流档位480p
     */
    public static final int Bitrate_Level480 = 300;

    /**
     * 观看端视频码率流档位720p
     */
    public static final int Bitrate_Level720 = 750;
    /**
     * The bitrate levels rise with resolution: 240p is 200, 480p is 300, 720p is 750 and 1080p is
     * 2000.
     */
    public static final int Bitrate_Level1080 = 2000;

    /**
     * Static and not final, so every instance shares one batch size of 50, and a change made
     * through any instance applies to all of them.
     */
    private static int batchSize = 50;

    public static final int PLATFORM_NETWORK = 1;
    public static final int PLATFORM_ATLAS = 2;
    public static final int PLATFORM_PUSHER = 3;

    /**
     * 上报设备名称
     */
    public static final int MOBILE = 1;
    /**
     * The device codes for reporting are PC as 0 and mobile as 1.
     */
    public static final int PC = 0;

    /**
     * 互动课堂角色
     */
    public static final int PRESENTER = 0;
    /**
     * Roles run from 0 to 4 with no gaps, with PRESENTER at 0.
     */
    public static final int TALKER = 1;
    public static final int AUDITOR = 2;
    public static final int INSPECTOR = 3;
    public static final int ASSISTANT = 4;

    /**
     * Error codes are grouped by tens: 11x for going up on the mic, 13x for permissions, 14x for
     * the local stream, 15x for publishing and 16x for updating the mic result. A new code must
     * not reuse any of these values.
     */
    public static final int OL_UP_MAI_ERROR_CODE = 110;
    public static final int OL_UP_MAI_BUSINESS_REJECT_ERROR_CODE = 111;
    public static final int OL_CREATE_LOCAL_STREAM_CODE = 141;
    public static final int OL_LOCAL_STREAM_ALREADY_CODE = 142;
    public static final int OL_VIDEO_PERMISSION_REJECT_CODE = 130;
    public static final int OL_MIC_PERMISSION_REJECT_CODE = 131;
    public static final int OL_LOCAL_STREAM_PUBLISH_ERROR_CODE = 151;

    public static final int OL_UPDATE_UP_MAI_RESULT_ERROR_CODE = 161;
    public static final int OL_UPDATE_UP_MAI_RESULT_UNKNOW_ERROR_CODE = 162;

    /**
     * The forced update flag is 1 and the general update flag is 2.
     */
    public static final int UPDATE_FORCE_FLAG = 1;
    public static final int UPDATE_GENERAL_FLAG = 2;

    /**
     * The rotation states are 0 for closed, 1 for open and 2 for modified.
     */
    public static final int ROTATE_STATUS_CLOSE = 0;
    public static final int ROTATE_STATUS_OPEN = 1;
    public static final int ROTATE_STATUS_MODIFY = 2;


    /**
     * Media mode 0 is audio only and 1 is audio plus video.
     */
    public static final int MEDIA_MODE_AUDIO = 0;
    public static final int MEDIA_MODE_BOTH = 1;

    /**
     * Each resolution value equals the line count in its name, for example Resolution_720P is 720.
     */
    public static final int Resolution_240P = 240;
    public static final int Resolution_480P = 480;
    public static final int Resolution_720P = 720;
    public static final int Resolution_1080P = 1080;

    /**
     * These OS codes are a separate set from MOBILE/PC and from PLATFORM_*. ANDROID has the same
     * value, 2, as PLATFORM_ATLAS, so the field being read decides what the 2 means.
     */
    public static final int iOS = 3;
    public static final int ANDROID = 2;
    public static final int whiteboardTypeMultipage = 3;
    /**
     * State codes are not contiguous: they are 1, 2, 4, 6, 7 and 8. Compare them against these
     * constants, not with ranges.
     */
    private static final int STATE_LIVE_CLASS = 4;
    private static final int STATE_PREPARE = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_ENDED = 6;
    private static final int STATE_REPLAY = 7;
    private static final int STATE_ERROR = 8;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lists are static, so all instances share them. ArrayList has no locking of its own.
     */
    private static ArrayList<String> cachedStrings = new ArrayList<>();
    private static ArrayList<String> cachedStringsExtra = new ArrayList<>();
    private OnOperationDocListener operationDocListener;
    private OnDocSyncMessageListener docSyncMessageListener;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private OnUserCountUpdateListener userCountUpdateListener;
    private OnClassStatusListener classStatusListener;
    private OnClassPreStatusListener classPreStatusListener;
    private OnMediaListener mediaListener;
    private OnTeacherGoListener teacherGoListener;
    private OnTeacherDownListener teacherDownListener;
    private OnRecivePublishError publishErrorListener;
    private CCRoomUserSettingListener roomUserSettingListener;
    private CCJoinUserInOutSoundListener joinUserInOutSoundListener;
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
    private IMServerListener imServerListener;
    private OnQuestionEventListener questionEventListener;
    private OnGroupEventListener groupEventListener;
    private OnVideoStatusListener videoStatusListener;
    private OnExitRoomListener exitRoomListener;
    private CCRoomRemindListener roomRemindListener;
    private CCClearRoomListener clearRoomListener;
    private CCAudRemoveListener audRemoveListener;
    private CCReenterListener reenterListener;
    CCInteractBean interactBean;
    private BaseLiveManager liveManager;
    private OnAllowSubscribeListener allowSubscribeListener;
    private OnSwitchSpeak switchSpeakListener;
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
    private OnUserRoomStatus userRoomStatusListener;
    private OnUserHand userHandListener;
    private OnRtmpSyncListener rtmpSyncListener;
    private CustomCallback customCallback;
    private OnDoubleTeacherListener doubleTeacherListener;
    private OnDoubleTeacherIsDrawListener doubleTeacherIsDrawListener;
    private OnRoomBroadcastListener roomBroadcastListener;
    private OnPublishMessageListener publishMessageListener;
    private CCDomSyncBackupListener domSyncBackupListener;
    private NamedInfo namedInfo;
    /**
     * volatile makes each write visible to other threads, but an increment is still a separate
     * read and write and is not atomic.
     */
    private volatile int settingSeq;
    private volatile int usersSeq;
    private CCCountClassOverInfo classOverInfo;
    private JSONObject extraJson;
    private CCCityListSet cityListSet;
    private String pusherLogId;
    private CCStreamQuality publishQuality;
    private CCStreamQuality playQuality;
    private BarleyManager interactManager;
    int platform;
    /**
     * volatile covers the reference only. A thread reading it sees the latest RoomContext
     * assigned, but changes inside that object get no extra guarantee from this.
     */
    volatile RoomContext roomContext;
    private CCAtlasCallBack<CCInteractBean> joinCallback;
    private String sessionId;
    private String lastPusherId;
    private CCOnCoursewareListener coursewareListener;
    private CCPracticeListener practiceListener;
    private CCQueryGroupRequest mQueryGroupRequest;
    private String lastPPtDocRoomId;
    private Timer heartbeatTimer;
    private TimerTask timerTask;
    private CCAtlasCallBack callBack;
    private int defaultRole;
    private String mAreaCode;
    public OnNotifyStreamListener mClientObserver;
    private String mRoomId;
    private OnSwitchOperateListener switchOperateListener = null;
    private boolean audioMode = false;
    private boolean isReconnecting = false;
    private boolean isReleased = false;
    /**
     * This is a blank final, so every constructor must assign it exactly once. After that it
     * cannot change for the life of the instance.
     */
    private final int maxTalkerCount;
    private final int maxSpeakerCount;
    private final int errorCodeBase;
    private int role;
    /**
     * These are raw HashMaps, so the compiler does not check the key or value types. Entries must
     * be cast when read.
     */
    HashMap attributeMap;
    HashMap propertyMap;
    private boolean translate;
    private boolean page_change_switch;
    /**
     * Iterators over these lists work on a snapshot and never throw
     * ConcurrentModificationException. Every add or remove copies the whole backing array, so
     * writes cost more as the list grows.
     */
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    CopyOnWriteArrayList<CCStream> joinedStreams;
    CopyOnWriteArrayList<CCStream> removedStreams;
    private ConcurrentHashMap<String, String> extraParams;
    public CopyOnWriteArrayList<CCStream> mAllRemoteStreams;
    /**
     * Still public and mutable, so outside code can change this list directly.
     */
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mNotifyRemoteStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;
    @Deprecated
    public ConcurrentHashMap<String, SubscribeRemoteStream> subRemoteStreams;
    @Deprecated
    private boolean initSucceeded;
    private boolean channelJoined;
    private boolean publishing;
    private boolean isLoggedIn;
    private boolean audioDisabled;
    private String recordUrl;
    private int resolution;
    private int bitrate;
    private int frameRate;
    List<EasyCall> pendingCalls;
    private ArrayList<String> pptMsgIds;
    private boolean isFirstJoin;
    private boolean isSetupTeacher;
    private boolean isClassStarted;
    private String cameraAngle;
    private ArrayList<String> invitedUserIds;
    private int font_size;
    private CopyOnWriteArrayList<CCSubScriptionBean> subScriptionBeans;
    /**
     * The final keyword fixes only the map reference; entries can still be added and removed. The
     * keys are plain Objects, so lookups depend on the key's own equals and hashCode.
     */
    private final HashMap<Object, SurfaceView> cachedSurfaces;
    private final HashMap<Object, CCAtlasCallBack> cachedCallbacks;
    private boolean allowPpt;
    private boolean isLowStream;
    private boolean allowDraw;
    private boolean barLeyClass;
    private CCStreamCallback streamCallback;
    private CourseSyncListener courseSyncListener;
    private CCChatSocketListener chatSocketListener;
    private CCLiveSocketListener liveSocketListener;
    private String msgId;
    private CCInteractSocketListener interactSocketListener;
    private CCOtherSocketListener otherSocketListener;
    private CCSocketListener socketListener;
    private ArrayList<String> blockedUserIds;
    private CCPPTTriggerListener pptCCPPTTriggerListener;
    private CCDomSocketListener domSocketListener;
    private CCSWitchOperateSettingListener switchOperateSettingListener;
    private CCUserControlListener userControlSocketListener;
    private CCSwitchLayoutListener switchLayoutSocketListener;
    private CCQuestionEventListener questionEventSocketListener;
    private CCGroupEventListener groupEventSocketListener;
    private CCRoomClosetListener roomClosetListener;
    private CCRoomRemindListener roomRemindSocketListener;
    private CCClearRoomListener clearRoomSocketListener;
    private CCAudRemoveListener audRemoveSocketListener;
    private CCReenterListener reenterSocketListener;
    private CCQuestionCallBack questionCallBack;
    private OnDomSyncListener domSyncListener;
    private OnPPTTriggerListener pptTriggerListener;
    private boolean isDocSyncing;
    /**
     * The retry limit and the retry interval are fixed at construction, like the other blank
     * finals here.
     */
    private final int maxRetryTimes;
    private final int retryIntervalMs;
    private long lastHeartbeatTime;
    private int heartbeatTicks;
    private int sequenceNumber;
    //群聊Handler
    private GroupImCallback groupHandler;
    private CoursewareMessageCallback socketHelper;
    /**
     * The default size and the bitrate bounds are blank finals and are set once per instance in
     * the constructor.
     */
    private final int defaultWidth;
    private final int defaultHeight;
    private final int minBitrate;
    private final int maxBitrate;
    private boolean doubleTeacher;
    //用于暂存当前用户所在组用户信息
    private Map<String, CCUser> groupUsers;
    private boolean allowAudioUpdating;
    private boolean isTemporaryReturn;
    private BarleyCallback innerConfig;
    private boolean clearUserCache;
    ArrayList<CCUser> userList;
    /**
     * volatile so that a leave started on one thread is seen by checks on other threads without
     * locking.
     */
    private volatile boolean isLeaving;
    /**
     * volatile covers swapping in a new list only. Adding to or removing from the same ArrayList
     * gets no visibility or locking from it.
     */
    private volatile ArrayList<CCUser> onlineUsers;
    private volatile ArrayList<CCUser> lastOnlineUsers;
    private boolean allowStartSub;
    private boolean mEnableRongCloud;
    private int retryCount;
    private Context context;
    private Handler handler;
    AtlasDelegate delegate;
}
