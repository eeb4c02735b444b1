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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import android.os.Looper;
import android.text.TextUtils;
import com.bokecc.common.utils.Tools;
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
import com.bokecc.sskt.base.bean.CCQuestionAnswerBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.CCSharePBaseUtil;
import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.push.CCPushSettings;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import org.json.JSONArray;
import org.json.JSONException;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.request.SwitchPlatformRequest;
import java.util.Collection;
import com.bokecc.common.stream.bean.CCStreamAInfo;
import com.bokecc.common.stream.bean.CCStreamInfo;
import com.bokecc.common.stream.bean.CCStreamTInfo;
import com.bokecc.common.stream.bean.CCStreamZInfo;
import com.bokecc.sskt.base.bean.CCLowStream;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.common.network.CCJoinRequest;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.agora.AgoraLiveManager;
import com.bokecc.stream.trtc.CCTrtcLiveCallback;
import com.bokecc.stream.trtc.TrtcLiveManager;
import com.bokecc.stream.zego.ZegoLiveManager;
import com.bokecc.common.log.CCClassLogManager;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.CollectCrashToFile;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.callback.ResultCallback;
import com.bokecc.sskt.base.im.net.GroupImCallback;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.common.network.CCGroupInfosRequest;
import com.bokecc.sskt.base.request.RoomOperationRequest;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.service.mqtt.MqttTokenRequest;
import com.bokecc.sskt.base.service.mqtt.MqttTokenResponse;
import com.bokecc.sskt.base.common.exception.SdkInitException;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.common.network.CCLogoutRequest;
import com.bokecc.sskt.base.common.network.request.StreamStatusReportRequest;
import com.bokecc.sskt.base.common.network.request.StreamStatusRequest;
import com.bokecc.sskt.base.service.ChatMessageSender;
import com.bokecc.sskt.base.service.state.ClassStateManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.bokecc.sskt.base.common.exception.CCChatException;
import com.bokecc.sskt.base.common.network.CCReportRequest;
import com.bokecc.sskt.base.common.network.CCRoomRequest;
import com.bokecc.sskt.base.common.util.SysUtils;
import com.bokecc.sskt.base.im.callback.CCResponseListener;
import com.bokecc.sskt.base.im.listener.CCLitterBoardEventListener;
import android.view.View;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.CCCancelHelpRequest;
import com.bokecc.sskt.base.common.network.CCDomSynRequest;
import com.bokecc.sskt.base.common.network.CCInsertMediaRequest;
import com.bokecc.sskt.base.common.network.CCKeyRewardRequest;
import com.bokecc.sskt.base.common.network.CCRewardRequest;
import com.bokecc.sskt.base.common.network.CCAuditListRequest;
import com.bokecc.sskt.base.common.network.CCDispatchRequest;
import com.bokecc.sskt.base.common.network.CCExitGroupRequest;
import com.bokecc.sskt.base.common.network.CCGetAllQuestionListRequest;
import com.bokecc.sskt.base.common.network.CCRoomFailedLogUploadRequest;
import com.bokecc.sskt.base.common.network.request.DownMaiRequest;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.PicToken;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.network.CCChatHistoryRequest;
import com.bokecc.sskt.base.common.network.CCGetWarmVideoRequest;
import com.bokecc.sskt.base.common.network.CCRoomInfoRequest;
import com.bokecc.sskt.base.common.network.live.LiveStatusRequest;
import com.bokecc.sskt.base.common.network.pic.PicTokenRequest;
import com.bokecc.sskt.base.common.util.ConnectionStatsWrapper;
import android.app.Application;
import com.bokecc.sskt.base.common.network.CCRoomMsgRequest;
import com.bokecc.sskt.base.common.network.CCRoomPlayUrlRequest;
import com.bokecc.sskt.base.common.network.upload.UploadImageRequest;
import com.bokecc.stream.ali.CCBasePlayer;
import com.bokecc.stream.ali.CCPlayerListener;
import java.util.Objects;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.common.network.CCGetRoomConfigRequest;
import com.bokecc.sskt.base.common.network.CCLoginRequest;
import com.bokecc.sskt.base.common.network.CCMediaSwitchAudioRequest;
import com.bokecc.sskt.base.common.network.CCPptReportRequest;
import com.bokecc.sskt.base.common.network.CCGroupSaveRequest;
import com.bokecc.sskt.base.common.network.CCRequestHelpRequest;
import com.bokecc.sskt.base.common.network.CCSwitchAllowQuestionRequest;
import com.bokecc.sskt.base.doc.DrawBaseBean;
import com.bokecc.sskt.base.doc.LinePoint;
import com.bokecc.sskt.base.bean.CCSendDrawBean;
import com.bokecc.sskt.base.bean.CCSendPageChangeBean;
import com.bokecc.sskt.base.common.network.CCAnswerCardRequest;
import com.bokecc.sskt.base.common.util.ToolsTemp;
import com.bokecc.sskt.base.callback.OnAtlasServerListener;
import com.bokecc.sskt.base.callback.OnDocViewListener;
import com.bokecc.sskt.base.callback.OnGetVoiceVolumeListener;
import com.bokecc.sskt.base.callback.OnMediaModeUpdateListener;
import com.bokecc.sskt.base.callback.OnPublishStreamErrListener;
import com.bokecc.sskt.base.callback.OnStreamNetStatsListener;
import com.bokecc.sskt.base.callback.OnStreamStatsListener;
import com.bokecc.sskt.base.callback.OnTemplateTypeUpdateListener;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.sskt.base.common.network.CCSignInRequest;
import com.bokecc.sskt.base.common.network.request.StartLiveRequest;
import com.bokecc.sskt.base.common.network.request.StopLiveRequest;
import com.bokecc.sskt.base.common.network.CCUpdateCustomStatusRequest;
import com.bokecc.sskt.base.common.network.request.ImageUploader;
import com.bokecc.sskt.base.common.network.request.UpdateLianmaiStatusRequest;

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
    private boolean isDocSyncing;
    private long lastHeartbeatTime;
    private int heartbeatTicks;
    private int sequenceNumber;
    //群聊Handler
    private GroupImCallback groupImCallback;
    private CoursewareMessageCallback coursewareMessageCallback;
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
    private BarleyCallback barleyCallback;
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
    private CCAtlasCallBack pendingCallback;
    private boolean qualityReportStarted;
    private int reportInterval;
    private int reportBatchSize;
    private long reportSequence;
    private int reportPage;
    private int nrtcWHKey;
    private boolean isRoomInfoSetted;
    private String pendingRoomData;
    private int hostMaiStatus;
    private Context context;
    private Handler handler;
    // msgids of user setting messages already handled
    private static ArrayList<String> handledSettingMsgIds = new ArrayList<>();
    /**
     * These maps have no type arguments; the keys are user ids and the values are Integer counts
     * updated by the reward handlers.
     */
    HashMap cupCounts;
    HashMap flowerCounts;
    private boolean videoDisabled;
    private String videoSize;
    private ArrayList<String> answeredUserIds;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private boolean localPreviewStarted;
    private boolean remoteLogReported;
    private CCPPTTriggerListener pptTriggerListener;
    private CCSWitchOperateSettingListener operateSettingListener;
    private CCQuestionEventListener questionSocketListener;
    private CCGroupEventListener groupSocketListener;
    private CCRoomClosetListener roomCloseListener;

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
        blockedUserIds = new ArrayList<>();
        allowDraw = false;
        isSetupTeacher = false;
        allowPpt = false;
        cameraAngle = "0";
        answeredUserIds = new ArrayList<>();
        font_size = -1;
        subScriptionBeans = new CopyOnWriteArrayList<>();
        surfaceViews = new HashMap<>();
        callBacks = new HashMap<>();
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
                if (interactBean != null && interactBean.getLiveStatus() == 1 && (role == TALKER || role == INSPECTOR || role == 7 || role == ASSISTANT)) {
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
                if (role == PRESENTER) {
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
                        reportStreamStatus();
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
                    interactManager.OnUserSyncMessageReceived(time);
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
                final Object result = CCAtlasClient.filterDuplicateMessages(array);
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
                if (interludeMediaListener != null && CCAtlasClient.getInstance().getRole() != PRESENTER) {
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
                    ChatPublic chat = ParseUtil.parseChatImage(data);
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
                            chat = ParseUtil.parseImageChatMessage(data);
                        } else {
                            chat = ParseUtil.parseChatMessage(data);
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
                if (role != PRESENTER && role != ASSISTANT) {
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
                        if (interactBean != null && interactBean.getLianmaiMode() == LIANMAI_MODE_NAMED
                                && ccUser.getLianmaiStatusPre() == LIANMAI_STATUS_IDLE && ccUser.getLianmaiStatus() == LIANMAI_STATUS_IN_MAI
                                && userHandListener != null) {
                            userHandListener.UserHand(ccUser);
                        }
                        // hostMaiStatus follows the last role-4 user in the list. Each role-4 and
                        // role-1 user adds one idle flag.
                        if (ccUser.getUserRole() == ASSISTANT) {
                            if (ccUser.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
                                hostMaiStatus = 0;
                                idleStates.add(Boolean.TRUE);
                            } else {
                                hostMaiStatus = 1;
                                idleStates.add(Boolean.FALSE);
                            }
                        }
                        // If several role-0 users appear, the last one wins. If none appears,
                        // allowBarLey stays 0 and teacher stays null when passed on.
                        if (ccUser.getUserRole() == PRESENTER) {
                            allowBarLey = ccUser.getLianmaiStatus();
                            teacher = ccUser;
                        }
                        if (ccUser.getUserRole() == TALKER) {
                            idleStates.add(ccUser.getLianmaiStatus() == LIANMAI_STATUS_IDLE ? Boolean.TRUE : Boolean.FALSE);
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
                        if (interactBean != null && interactBean.getLianmaiMode() == LIANMAI_MODE_NAMED
                                && ccUser.getLianmaiStatusPre() == LIANMAI_STATUS_IDLE && ccUser.getLianmaiStatus() == LIANMAI_STATUS_IN_MAI
                                && userHandListener != null) {
                            userHandListener.UserHand(ccUser);
                        }
                        if (ccUser.getUserRole() == ASSISTANT) {
                            if (ccUser.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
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
                    if (role != PRESENTER) {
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
                            dealAudio(result, true);
                            dealVideo(result, true);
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
                            dealVideo(result, false);
                            if (result.getUserId().equals(getUserIdInPusher())) {
                                CCYktLogManager.onOpenCameraLog(result.getUserSetting().isAllowVideo());
                            }
                            break;
                        case "allow_audio":
                            dealAudio(result, false);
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
                    if ((role == PRESENTER || role == ASSISTANT) && startNamedListener != null) {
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
                        if (user.getUserRole() != PRESENTER) {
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
                if (mediaSyncListener != null && CCAtlasClient.getInstance().getRole() != PRESENTER) {
                    mediaSyncListener.OnMediaSync(info);
                }
            }

            @Override
            public void avMedia(JSONObject info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 344, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interludeMediaListener != null && CCAtlasClient.getInstance().getRole() != PRESENTER) {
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
                if (mediaSyncListener != null && CCAtlasClient.getInstance().getRole() != PRESENTER) {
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
                            // server reports it started, in a room not left while the status was
                            // on its way (leaving nulls interactBean).
                            if (role != PRESENTER && data.getStart() && interactBean != null) {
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
                            // message, then cleared, unless it was cleared between posting and running.
                            if (joinCallback != null) {
                                joinCallback.onFailure(8003, Tools.getString(R.string.cc_join_error_socket));
                                joinCallback = null;
                            }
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
                    if (pptTriggerCallback != null) {
                        pptTriggerCallback.onPPTTrigger(data);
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
                    result = CCAtlasClient.filterDuplicateMessages(new JSONObject(data));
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
        pptTriggerCallback = null;
        qualityReportStarted = false;
        reportInterval = 3000;
        reportBatchSize = 20;
        reportSequence = 1L;
        reportPage = 1;
        nrtcWHKey = -1;
        pendingRole = -1;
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
            public CCInteractBean getInteractBean() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 486, new Class[0], CCInteractBean.class);
                if (proxyResult.isSupported) {
                    return (CCInteractBean) proxyResult.result;
                }
                return CCAtlasClient.this.getInteractBean();
            }

            @Override
            public int getRole() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 487, new Class[0], Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return CCAtlasClient.this.getRole();
            }

            @Override
            public boolean isClassStarted() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 488, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return isRoomLive();
            }

            @Override
            public String getCurrentUserId() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return getUserIdInPusher();
            }

            @Override
            public void onKickedOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 498, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/kickOut");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onKickOut();
                }
            }

            @Override
            public void onKickedByOther() {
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
            public void reportError(int state, int content, String subStream, String mixStream) {
                if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(content), subStream, mixStream}, this, changeQuickRedirect, false, 497, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                errorEventUpload(state, content, subStream, mixStream);
            }

            @Override
            public void onPlaceholder(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 484, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onAddPlaceHolderView");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onAddPlaceHolderView(user);
                }
            }

            @Override
            public void onUserDownMai(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 485, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "2-7/onRemovePlaceHolderView");
                if (notifyMaiStatusListener != null) {
                    notifyMaiStatusListener.onRemovePlaceHolderView(user);
                }
            }

            @Override
            public void leaveRoom(CCAtlasCallBack<Void> voidCCAtlasCallBack) {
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
        isLeaving = false;
        onlineUsers = null;
        lastOnlineUsers = null;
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
            apiService = ApiClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 已处理消息的msgid，用于去重
    private static ArrayList<String> pendingStreamIds = new ArrayList<>();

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
            if (user.getUserRole() != PRESENTER && user.getUserRole() != ASSISTANT) {
                total++;
            }
        }
        info.setTotalUser(total);
        for (int i = 0; i < info.getGroups().size(); i++) {
            CCGroupInfo group = info.getGroups().get(i);
            List<CCUser> users = new ArrayList<>();
            for (int j = 0; j < group.getUserIds().size(); j++) {
                String userId = group.getUserIds().get(j);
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

    /**
     * Lazy holder: the JVM creates the instance once, thread-safely, on first access to this
     * class, using the SDK context available at that moment.
     */
    private static class InstanceHolder {
        private static CCAtlasClient instance = new CCAtlasClient(CCInteractSDK.getInstance().getContext());
    }
    // 登陆token
    private String loginToken;
    // 是否正在请求加入房间：true表示正在请求，false表示不在请求的过程中
    private boolean isJoiningRoom;

    /**
     * 加入房间
     */
    private void joinRoom(Context context, String loginToken, String sessionId,
                          String areaCode, String source, CCAtlasCallBack<CCInteractBean> joinCallback,
                          boolean updateRtmpLayout, CCRoomConfig config) {
        // Start time is passed to every join log, so each success and failure log carries how long
        // the join took.
        final long startJoinTime = System.currentTimeMillis();
        this.joinCallback = joinCallback;
        this.loginToken = loginToken;
        this.sessionId = sessionId;
        this.mAreaCode = areaCode;
        // Base URL follows the area code and is updated before the join request is created.
        updateBaseUrl(mAreaCode);
        this.isJoiningRoom = true;
        // Cleared at the start of each join; isJoiningRoom stays true until either callback runs.
        this.channelJoined = false;
        new CCJoinRequest(this.sessionId, this.loginToken, mAreaCode
                , source, new CCRequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                // Cleared first so that every success path, including the early role, platform and
                // stream failures below, ends the joining state.
                isJoiningRoom = false;
                settingSeq = 0;
                usersSeq = 0;
                // interactBean must be assigned before anything below; the local room config
                // overrides or adds the fields copied next.
                interactBean = (CCInteractBean) obj;
                CCPushSettings.getInstance().setChartServer(interactBean.getChartServer());
                interactBean.setPrivate_chat(config.isPrivate_chat());
                interactBean.setQuestion_answer(config.isQuestion_answer());
                interactBean.setSwitch_background(config.isSwitch_background());
                interactBean.setPracticeInfo(config.getPracticeInfo());
                interactBean.setVersionInfo(config.getVersionInfo());
                interactBean.setRoomBackgroundUrl(config.getBackground_url());
                interactBean.setRoomBackgroundColor(config.getBackground_color());
                interactBean.setRoomMirror(config.isMirror());
                interactBean.setAssistCamera(config.getAssistCamera());
                interactBean.setPipPermison(config.getPipPermission());
                interactBean.setRoomAutoUpMic(config.isAutoUpMic());
                interactBean.setWhiteboardType(config.getWhiteboardType());
                interactBean.setWhiteboardPage(config.getWhiteboard_page());
                interactBean.setCameraAngle(config.getCameraAngle());
                interactBean.setmCCInteractiveInfo(config.getcCInteractiveInfo());
                interactBean.setWheat_condition(config.getWheat_condition());
                interactBean.setGroupConfig(config.getGroupConfig());
                interactBean.setSetMain(config.getSetMain());
                interactBean.setPage_layout(config.getPage_layout());
                interactBean.setStartLive(config.isStartLive());
                interactBean.setDp_renderer_timeout(config.isDp_renderer_timeout());
                interactBean.setRushAnswerInfo(config.getRushAnswerInfo());
                interactBean.setRushViewCutDownDuration(config.getRushViewDuration());
                interactBean.setWhiteBoardInfo(config.getWhiteBoardInfo());
                interactBean.setWhiteBoardCutDownDuration(config.getWhiteBoardCutDownDuration());
                interactBean.setDisabled_talker_audio(config.isDisabled_talker_audio());
                interactBean.setDisabled_talker_video(config.isDisabled_talker_video());
                interactBean.setRoom_mode(config.getRoom_mode());
                interactBean.setShowCallNameDialog(config.isShowCallNameDialog());
                interactBean.setRollCallCutDownDuration(config.getRollCallCutDownDuration());
                interactBean.setRollCallId(namedInfo.getRollcallId());
                interactBean.setAllow_page_switch(config.isAllow_page_switch());
                interactBean.setAllow_hands(config.isAllow_hands());
                interactBean.setAllow_feedback(config.isAllow_feedback());
                interactBean.setCustomFeedBackInfo(config.getCustomFeedBackInfo());
                interactBean.setSimple_mode(config.isSimple_mode());
                interactBean.setDocArea(config.getDoc_area());
                interactBean.setLive_end_clear_room_switch(config.getLive_end_clear_room_switch());
                interactBean.setWhiteboardBgColor(config.getWhiteBoardBgColor());
                interactBean.setAudienceSpeak(config.getAudienceSpeak());
                interactBean.setDocZoomSwitch(config.getDocZoomSwitch());
                platform = interactBean.getPlatform();
                Tools.log("CCAtlasClient", "1-2/join?huoDePlatform=" + platform);
                // Role must be known before the stream info is built. An unknown role fails with
                // 8002 before any stream or socket work, leaving liveManager untouched.
                switch (interactBean.getUserRole()) {
                    case "presenter":
                        role = PRESENTER;
                        break;
                    case "auh":
                        role = 9;
                        break;
                    case "talker":
                        role = TALKER;
                        break;
                    case "assistant":
                        role = ASSISTANT;
                        break;
                    case "inspector":
                        role = INSPECTOR;
                        break;
                    case "aum":
                        role = 8;
                        break;
                    case "aul":
                        role = 7;
                        break;
                    default:
                        joinCallback.onFailure(8002, Tools.getString(R.string.cc_join_error_role));
                        Tools.log("CCAtlasClient", "8002" + Tools.getString(R.string.cc_join_error_role));
                        CCYktLogManager.joinFailLog(sessionId, loginToken, interactBean.getAid(), 8002,
                                Tools.getString(R.string.cc_join_error_role), startJoinTime);
                        return;
                }
                // 助教不隐身
                interactBean.setAssistant_stealth(role == ASSISTANT ? 0 : config.getAssistant_stealth());
                interactBean.setIn_out_sound(config.getIn_out_sound());
                Tools.log("CCAtlasClient", "1-2/join?step=2");
                // 流管理
                try {
                    CCLowStream lowStream = config.getLowStream();
                    if (lowStream != null) {
                        String width = lowStream.getWidth();
                        // A non-numeric width makes parseInt throw; the catch below reports that
                        // as 8006, a stream failure.
                        if (width != null && Integer.parseInt(width) != interactBean.getMax_resolution()) {
                            isLowStream = true;
                        }
                    }
                    // 释放流资源
                    if (liveManager != null) {
                        liveManager.destroy();
                    }
                    // Platform picks the engine: 1 Agora, 2 Zego, 6, 7 or 8 TRTC; any other value
                    // fails with 8001.
                    if (platform == 1) {
                        CCStreamInfo streamInfo = new CCStreamInfo();
                        streamInfo.setRoomId(interactBean.getRoom().getRoomId());
                        streamInfo.setRole(role);
                        streamInfo.setPlatform(interactBean.getPlatform());
                        streamInfo.setAudio_quality_music(config.isSound_quality());
                        streamInfo.setFluency_clarity(config.getFluency_clarity());
                        streamInfo.setAudioMode(audioMode);
                        CCStreamAInfo ccStreamAInfo = new CCStreamAInfo();
                        ccStreamAInfo.setAgoraAppId(interactBean.getAgoAppId());
                        ccStreamAInfo.setAgoraUid(interactBean.getAid());
                        ccStreamAInfo.setAgoraToken(interactBean.getAgoToken());
                        ccStreamAInfo.setPubCdnSwitch(interactBean.getPubCdnSwitch());
                        ccStreamAInfo.setAgoRtmpCdn(interactBean.getAgoRtmpCdn());
                        ccStreamAInfo.setUpdateRtmpLayout(updateRtmpLayout);
                        streamInfo.setAgoraInfo(ccStreamAInfo);
                        liveManager = new AgoraLiveManager(context, streamInfo, streamCallback);
                    } else if (platform == 2) {
                        CCStreamInfo streamInfo = new CCStreamInfo();
                        streamInfo.setRoomId(interactBean.getRoom().getRoomId());
                        streamInfo.setRole(role);
                        streamInfo.setPlatform(interactBean.getPlatform());
                        streamInfo.setUserId(interactBean.getUserId());
                        streamInfo.setAudio_quality_music(config.isSound_quality());
                        streamInfo.setAudioMode(audioMode);
                        CCStreamZInfo ccStreamZInfo = new CCStreamZInfo();
                        ccStreamZInfo.setZegoAppId(interactBean.getmZegoAppId());
                        ccStreamZInfo.setZegoAppSign(interactBean.getmZegoAppsign());
                        ccStreamZInfo.setZegoToken(interactBean.getmZegoToken());
                        ccStreamZInfo.setZegoStreamId(interactBean.getZegoStreamId());
                        streamInfo.setZegoInfo(ccStreamZInfo);
                        liveManager = new ZegoLiveManager(context, streamInfo, streamCallback);
                    } else if (platform == 6 || platform == 7 || platform == 8) {
                        CCStreamInfo streamInfo = new CCStreamInfo();
                        streamInfo.setRoomId(interactBean.getRoom().getRoomId());
                        streamInfo.setRole(role);
                        streamInfo.setUserId(interactBean.getTrtc_user_id());
                        streamInfo.setAudio_quality_music(config.isSound_quality());
                        streamInfo.setAudioMode(audioMode);
                        CCStreamTInfo mCCStreamTInfo = new CCStreamTInfo();
                        mCCStreamTInfo.setSdkAppId(interactBean.getTrtc_appid());
                        mCCStreamTInfo.setSecretkey(interactBean.getTrtc_user_sig());
                        streamInfo.setTrtcInfo(mCCStreamTInfo);
                        // The live id is read from interactBean each time it is requested, not
                        // captured at construction.
                        liveManager = new TrtcLiveManager(context, streamInfo, config.getStream_separate(), streamCallback,
                                new CCTrtcLiveCallback() {
                                    @Override
                                    public String getLiveid() {
                                        return interactBean.getLiveId();
                                    }
                                });
                    } else {
                        joinCallback.onFailure(8001, Tools.getString(R.string.cc_join_error_platform));
                        Tools.log("CCAtlasClient", "8001" + Tools.getString(R.string.cc_join_error_platform));
                        CCYktLogManager.joinFailLog(sessionId, loginToken, interactBean.getAid(), 8001,
                                Tools.getString(R.string.cc_join_error_platform), startJoinTime);
                        return;
                    }
                    Tools.log("CCAtlasClient", "1-2/join?step=3");
                    // 初始化直播管理类
                    liveManager.init();
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = e.getMessage();
                    joinCallback.onFailure(8006, Tools.getString(R.string.cc_join_error_stream));
                    Tools.log("CCAtlasClient", "8006" + Tools.getString(R.string.cc_join_error_stream) + "&" + errorMsg);
                    CCYktLogManager.joinFailLog(sessionId, loginToken, interactBean.getAid()
                            , 8006, Tools.getString(R.string.cc_join_error_stream) + "&" + errorMsg,
                            startJoinTime);
                    return;
                }
                Tools.log("CCAtlasClient", "1-2/join?step=4");
                // 重建BarleyManager
                if (interactManager != null) {
                    interactManager.destroy();
                    interactManager = null;
                }
                interactManager = new BarleyManager(barleyCallback);
                Tools.log("CCAtlasClient", "1-2/join?step=5");
                // 生成推送连接标识
                pusherLogId = buildRoomUrl();
                // 注册Socket监听
                registerSocketListeners();
                // 初始化CCSocketManager
                CCSocketManager.getInstance().init(pusherLogId);
                // 连接消息服务器
                if (!isClassStarted) {
                    ChatMessageSender.getInstance().connect(interactBean.getNewMqServer(), interactBean.getRoom().getRoomId(),
                            interactBean.getMqServerToken(), courseSyncListener);
                    sendHdbOperate(CCAtlasClient.this.sessionId, getRoomId());
                }
                Tools.log("CCAtlasClient", "1-2/join?step=8");
                // 通知双师是否开启
                if (doubleTeacherListener != null) {
                    doubleTeacherListener.isDoubleTeacher(interactBean.getDoubleTechSwitch() == 1);
                }
                doubleTeacher = interactBean.getDoubleTechSwitch() == 1;
                Tools.log("CCAtlasClient", "1-2/join?step=9");
                // 设置日志需要的基础信息
                CCYktLogManager.setBaseInfo(sessionId, interactBean.getUserRole(),
                        interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                        interactBean.getUserName(), interactBean.getPlatform(), areaCode);
                CCYktLogManager.joinLog(sessionId, loginToken, interactBean.getAid(), startJoinTime);
                Tools.log("CCAtlasClient", "1-2/join?step=10");
                CCYktLogManager.setCCCrashManagerInfo(interactBean.getRoom().getRoomId(), sessionId,
                        interactBean.getUserRole(), interactBean.getUserId(), interactBean.getUserName(),
                        interactBean.getPlatform(), areaCode);
                Tools.log("CCAtlasClient", "1-2/join?step=11");
                // Stopped before starting so every join, including a rejoin, begins from a fresh
                // heartbeat.
                stopHeartbeat();
                startHeartbeat();
                // Reward history failure is ignored; on success the user list view is refreshed
                // only if a listener is set.
                getRewardHistory(new CCAtlasCallBack<ArrayList<CCUser>>() {
                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onSuccess(ArrayList<CCUser> object) {
                        if (interactListener != null) {
                            interactListener.updateUserData();
                        }
                    }
                });
                // Group info is loaded only when group status is 1.
                if (config.getGroup_status() == 1) {
                    loadGroupInfo(1);
                }
                // 大房间模式下请求房间全部数据
                if (interactBean != null && interactBean.getBig_room() == 2) {
                    requestAllRoomData();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Server-side failure: no bean exists yet, so the failure log gets -1 in the aid
                // position.
                isJoiningRoom = false;
                joinCallback.onFailure(code, message);
                CCYktLogManager.joinFailLog(sessionId, loginToken,
                        -1, code, message, startJoinTime);
            }
        });
    }
    private ApiClient apiService;
    private Handler mainHandler;

    private void disconnectUser(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 237, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Iterates a local reference because the response callback below sets the field to null.
        // The loop keeps running over the list it started with.
        ArrayList<CCUser> userList = this.userList;
        if (userList!=null){
            for (CCUser ccuser:userList){
                // Every entry with the same user id is handled, not just the first.
                if (ccuser.getUserId().equals(user.getUserId())){
                    // A positive custom value is reset through updateCustomStatus. Its result is
                    // only logged.
                    if (ccuser.getCustom()>0){
                        updateCustomStatus(ccuser.getCustom(), user.getUserId(), new CCAtlasCallBack<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 514, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Tools.log(TAG, "updateSpeakStatusToDisconnect---->onSuccess: ");
                            }

                            @Override
                            public void onFailure(int code, String desc) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 515, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Tools.log(TAG, "updateSpeakStatusToDisconnect---->"+"onFailure"+desc);
                            }
                        });
                    }
                    // Status 3 is skipped for the interact-status report, but the custom reset
                    // above has already been sent.
                    if (ccuser.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        continue;
                    }
                    if (ccuser.getLianmaiStatus() == LIANMAI_STATUS_IN_MAI || ccuser.getLianmaiStatus() == LIANMAI_STATUS_UP_MAI || ccuser.getLianmaiStatus() == LIANMAI_STATUS_INVITE_MAI) {
                        // The report uses the room and user id from interactBean together with the
                        // matched user's status.
                        apiService.updateInteractStatus(interactBean.getRoom().getRoomId(), interactBean.getUserId(), ccuser.getLianmaiStatus(), null, new EasyCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFailure(EasyCall call, Throwable t) {
                            }

                            @Override
                            public void onResponse(EasyCall call, EasyResponse response) {
                                // Any successful response clears the whole cached user list, not
                                // just this user.
                                CCAtlasClient.this.userList = null;
                            }
                        });
                    }
                }
            }
        }
    }

    private void dealAudio(UserSettingResult userSettingResult, boolean state) {
        if (PatchProxy.proxy(new Object[]{userSettingResult, new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 240, new Class[]{UserSettingResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String userId = interactBean.getUserId();
            // Only a setting for the local user changes the local microphone. Settings for other
            // users only reach the media listener.
            if (userId.equals(userSettingResult.getUserId())) {
                // audioDisabled is a one-shot skip: the first matching setting clears it and
                // returns, so neither the microphone nor the media listener sees that update.
                if (audioDisabled) {
                    Tools.log(TAG, "dealAudio :isSelfAudio");
                    audioDisabled = false;
                    return;
                }
                BaseLiveManager liveManager = this.liveManager;
                if (liveManager != null) {
                    if (userSettingResult.getUserSetting().isAllowAudio()) {
                        liveManager.enableLocalAudio(true);
                    } else {
                        liveManager.enableLocalAudio(false);
                    }
                }
            }
            OnMediaListener mediaListener = this.mediaListener;
            if (mediaListener != null) {
                mediaListener.onAudio(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowAudio(), state);
            }
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    private void reportLog(CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 142, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        String roomId = getRoomId();
        String userId = getUserIdInPusher();
        if (roomId == null || roomId.length() == 0) {
            Tools.log("reportLog?roomId == null");
            if (callback == null) {
                return;
            }
        } else if (userId == null || userId.length() == 0) {
            Tools.log("reportLog?userid == null");
            if (callback == null) {
                return;
            }
        } else {
            // The stream id joins room and user with an underscore, for example room "r1" and user
            // "u2" give "r1_u2".
            String streamId = roomId + "_" + userId;
            CCClassLogManager.getInstance().reportLogInfo(streamId, new CCLogRequestCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 407, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log("reportLog?response");
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 408, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed upload is only logged. The caller still gets onSuccess, so this
                    // callback never receives onFailure.
                    Tools.log("reportLog?errorCode=" + errorCode + "&errorMsg=" + errorMsg);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
            // Prevents the fallthrough to the immediate onSuccess below, so the callback fires
            // once, from the async result.
            return;
        }
        // Reached only when roomId or userId is empty and callback is non-null. The caller is told
        // success without anything being reported.
        callback.onSuccess(null);
    }

    /**
     * listener may be null. It is checked on the main thread when the posted runnable runs, and
     * result is passed through unchanged.
     */
    private <T> void callbackOnMain(final CCAtlasCallBack<T> listener, final T result) {
        if (PatchProxy.proxy(new Object[]{listener, result}, this, changeQuickRedirect, false, 215, new Class[]{CCAtlasCallBack.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        postToMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 510, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    private void postToMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 217, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // mainHandler must be set before any callback is posted. The runnable runs later on the
        // handler's thread, never inline.
        mainHandler.post(runnable);
    }

    /**
     * Requests a token from the server; a failed request or a result other than "OK"
     * is reported through the listener.
     */
    @Deprecated
    final void createToken(final String userId, int type,String userName, final CCAtlasCallBack<String> listener) {
        // userId must be non-null, and the check throws before any request is made.
        ObjectHelper.requireNonNull(userId, "region == null");
        EasyCall call = apiService.createToken(interactBean.getRoom().getRoomId(), sessionId, userId, type, userName, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 564, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String Result = response.string();
                try {
                    JSONObject jsonObject = new JSONObject(Result);
                    // Any result other than "OK" reports code 1004 with the token error string. A
                    // body that is not JSON or has no "result" key is only printed, and the
                    // listener is not called.
                    if (!jsonObject.getString("result").equals("OK")) {
                        notifyFailure(1004, Tools.getString(R.string.cc_error_get_token), listener);
                    }
                    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + response.string());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 565, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + t.getMessage());
                notifyFailure(1004, t.getMessage(), listener);
            }
        });
        // The call is kept in pendingCalls, so the request stays tracked after this method
        // returns.
        pendingCalls.add(call);
    }



    /**
     * Stop a speaking user.
     *
     * @param userId   The user to be stop
     * @param callback The callback will be called once the request succeeds
     */
    @Deprecated
    private void stopSpeaking(final String userId, final CCAtlasCallBack<Void> callback) {
        // A null userId means the local user from interactBean.
        apiService.stopSpeak(userId == null ? interactBean.getUserId() : userId, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 596, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With a null callback, a successful response triggers nothing: no stream-stop
                // report and no unpublish.
                if (callback != null) {
                    // The success callback is posted to the main thread before the
                    // platform-specific work, so it does not wait for that work.
                    callbackOnMain(callback, null);
                    if (platform==1){
                        // contains, not equals, decides whether the stopped user is the local one.
                        // A null userId never matches here, even though the request used the local
                        // id.
                        if (userId != null && userId.contains(interactBean.getUserId())) {
                            setResolution(resolution);
                            // Platform 1 reports the stop with aid as the stream id, and platform
                            // 2 with the Zego stream id.
                            apiService.reportStreamStop(interactBean.getRoom().getRoomId(), interactBean.getUserId(), String.valueOf(interactBean.getAid()), bitrate, batchSize, System.currentTimeMillis(), null);
                            // Without a listener the method returns after reporting. The speak-off
                            // notification is the last step.
                            if (switchSpeakListener==null)return;
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    }else if (platform==2){
                        if (userId != null && userId.contains(interactBean.getUserId())) {
                            apiService.reportStreamStop(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, batchSize, System.currentTimeMillis(), null);
                            if (switchSpeakListener==null)return;
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    }else {
                        // Any platform other than 1 or 2 unpublishes locally regardless of userId.
                        unLocalPublish(null);
                    }
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 597, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Failures use code 1004 and are dropped when callback is null.
                    notifyFailure(1004, t.getMessage(), callback);
                }
            }
        });
    }


    private void switchPlatform(final String target, final String route) {
        if (PatchProxy.proxy(new Object[]{target, route}, this, changeQuickRedirect, false, 145, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 0 may switch platforms; any other role returns before any listener is notified
        // or the stream is touched.
        if(role != PRESENTER) return;
        Tools.log(TAG, "teacherSwitchPlatform:start");
        if (mClientObserver != null) {
            mClientObserver.onStartRouteOptimization();
        }
        CCYktLogManager.teacherSwitchPlatform();

        // Captured before stopAndUnpublish runs, so the decision to republish after rejoining uses
        // whether the client was publishing before the switch, not the state after unpublishing.
        isDocSyncing = publishing;
        //结束直播
        stopAndUnpublish(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 409, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                //停止预览
                stopPreview();
                // The views held for the old session are dropped before rejoining.
                surfaceViews.clear();
                //socket广播
                CCSocketManager.getInstance().sendSwitchPlatform(target, sessionId, interactBean.getRoom().getRoomId(), route);
                //重新加入
                join(loginToken, sessionId, mAreaCode, false, new CCAtlasCallBack<CCInteractBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CCInteractBean bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 411, new Class[]{CCInteractBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The delayed work runs 1000 ms after a successful join, on the Timer's
                        // own thread, so everything after it is posted back to the main thread.
                        new Timer().schedule(new TimerTask() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                postToMainThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        //重新加载预览
                                        if (mClientObserver != null) {
                                            mClientObserver.onReloadPreview();
                                        }
                                        // Only a client that was publishing before the switch
                                        // restarts live on platform 1 and republishes. Otherwise
                                        // the switch ends here with onStopRouteOptimization.
                                        if (isDocSyncing) {
                                            startLive2(1, new CCAtlasCallBack<Void>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(Void result) {
                                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 415, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    // Audio is enabled before publish, and video only
                                                    // after publish succeeds.
                                                    enableAudio(true);
                                                    publish(new CCAtlasCallBack<Void>() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onSuccess(Void result) {
                                                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 417, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                                return;
                                                            }
                                                            enableVideo(true);
                                                            if (mClientObserver != null) {
                                                                mClientObserver.onStopRouteOptimization();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String desc) {
                                                            if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 418, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                                                return;
                                                            }
                                                            Tools.log(TAG, "onChangePlatform: publish:" + desc);
                                                            if (mClientObserver != null) {
                                                                mClientObserver.onRouteOptimizationError(desc);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(int code, String desc) {
                                                    if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 416, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    Tools.log(TAG, "onChangePlatform: switchPlatformToStartLive:" + desc);
                                                    if (mClientObserver != null) {
                                                        mClientObserver.onRouteOptimizationError(desc);
                                                    }
                                                }
                                            });
                                        } else {
                                            if (mClientObserver != null) {
                                                mClientObserver.onStopRouteOptimization();
                                            }
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 412, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.log(TAG, "onChangePlatform: join:" + desc);
                        if (mClientObserver != null) {
                            mClientObserver.onRouteOptimizationError(desc);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String desc) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 410, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(TAG, "onChangePlatform: unpublish:" + desc);
                if (mClientObserver != null) {
                    mClientObserver.onRouteOptimizationError(desc);
                }
            }
        });
    }

    // 分组信息是否已加载
    private boolean groupInfoLoaded;
    // 自己是否在某个分组中
    private boolean inGroup;
    // 自己所在分组是否禁音禁像
    private boolean groupAvMuted;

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
            if (user.getUserRole() == PRESENTER) {
                lastPusherId = user.getStreamId();
                teacherMaiStatus = user.getLianmaiStatus();
                teacherUser = user;
                teacherAbsent = false;
            }

            if (user.getUserRole() == TALKER) {
                tListtea.add(user.getLianmaiStatus() == LIANMAI_STATUS_IDLE);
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
            if (user.getUserRole() != PRESENTER && user.getUserRole() != ASSISTANT && user.getUserRole() != PRESENTER) {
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
                    (getRole() == PRESENTER || getRole() == ASSISTANT) && joinUser != null && getInteractBean() != null && getInteractBean().getIn_out_sound() != 0
                            && (
                            //用户非助教
                            sum < 6 && joinUser.getUserRole() != PRESENTER && joinUser.getUserRole() != INSPECTOR && joinUser.getUserRole() != ASSISTANT
                                    //非隐身的助教
                                    || joinUser.getUserRole() == ASSISTANT && getInstance().getInteractBean().getAssistant_stealth() == 0
                    )
            ) {
                joinUserInOutSoundListener.isShowInOutSound(true);
            }
            //如果自己是学生  && 用户入场音效配置为 "有声效" && 入场的是非隐身助教或老师
            else if (!(getRole() == PRESENTER || getRole() == ASSISTANT || getRole() == INSPECTOR) && getInteractBean() != null
                    && getInteractBean().getIn_out_sound() != 0 && joinUser != null
                    && (joinUser.getUserRole() == ASSISTANT && getInstance().getInteractBean().getAssistant_stealth() == 0 || joinUser.getUserRole() == PRESENTER)) {
                joinUserInOutSoundListener.isShowInOutSound(true);
            } else {
                joinUserInOutSoundListener.isShowInOutSound(false);
            }
        }
    }

    // 老师助教——做各种操作的接口
    private void postRoomRequest(Map<String, Object> params, final ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 273, new Class[]{Map.class, ResultCallback.class}, Void.TYPE).isSupported)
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

    private OnInterWramMediaListener interWarmMediaListener;
    /**
     * One-shot flag. dealVideo skips and clears it on the next result for the current user.
     */
    private boolean isSelfVideo;

    /**
     * Takes the floor away from every other online user and then re-announces the current user as
     * speaking. Users with role 0 go through stopSpeaking and users with role 4 through
     * revokeUserSpeak. Other roles are left alone.
     */
    @Deprecated
    private void restoreUserSpeakStatus(CCUser user) {
        // The recovery in the success callbacks runs once for each user stopped, so with three
        // other speakers the speak-on report and status update are sent three times.
        for (CCUser u : roomContext.getOnLineUsers()) {
            if (!u.getUserId().equals(user.getUserId())) {
                if (u.getUserRole() == PRESENTER) {
                    stopSpeaking(u.getUserId(), new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            // recover status
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 590,
                                    new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Platform 1 identifies the stream by the aid as a string. Platform 2
                            // uses the Zego stream id instead, and any other platform simply
                            // republishes.
                            if (platform == 1) {
                                setResolution(resolution);
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        String.valueOf(interactBean.getAid()),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                       "1",
                                        String.valueOf(interactBean.getAid()),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 591, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else if (platform == 2) {
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        interactBean.getZegoStreamId(),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        interactBean.getZegoStreamId(),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 592, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else {
                                publish(new CCAtlasCallBack<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void v) {
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                    }
                                });
                            }
                        }

                        // Failures are dropped, so a user who cannot be stopped leaves the current
                        // user's status unchanged and nobody is told.
                        @Override
                        public void onFailure(int errCode, String errMsg) {

                        }
                    });
                } else if (u.getUserRole() == ASSISTANT) {
                    revokeUserSpeak(u.getUserId(), new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            // recover status
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 593,
                                    new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (platform == 1) {
                                setResolution(resolution);
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        String.valueOf(interactBean.getAid()),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        String.valueOf(interactBean.getAid()),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 594, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else if (platform == 2) {
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        interactBean.getZegoStreamId(),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        interactBean.getZegoStreamId(),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 595, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else {
                                publish(new CCAtlasCallBack<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void v) {
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Applies a video permission change. Local capture is switched only when the result concerns
     * the current user, while the media listener hears about every user.
     */
    private void dealVideo(UserSettingResult result, boolean isReply) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isReply ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 241,
                new Class[]{UserSettingResult.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (interactBean != null && interactBean.getUserId() != null && interactBean.getUserId()
                .equals(result.getUserId())) {
            // This early return also skips the media listener, so the absorbed result is never
            // reported to the UI.
            if (isSelfVideo) {
                Tools.log("CCAtlasClient", "dealVideo :isSelfVideo");
                isSelfVideo = false;
                return;
            }
            if (liveManager != null) {
                if (result.getUserSetting().isAllowVideo()) {
                    liveManager.enableLocalVideo(true);
                } else {
                    liveManager.enableLocalVideo(false);
                }
            }
        }
        if (mediaListener != null) {
            mediaListener.onVideo(result.getUserId(),
                    result.getUserSetting().isAllowVideo(),
                    isReply);
        }
    }

    /**
     * For role 0 the platform switch must succeed before local unpublishing starts. Other roles
     * unpublish directly. With no interact bean, nothing happens and the callback is never called.
     */
    private void stopAndUnpublish(final CCAtlasCallBack<Void> sCallback) {
        if (PatchProxy.proxy(new Object[]{sCallback}, this, changeQuickRedirect, false, 146,
                new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.interactBean == null) {
            return;
        }
        // With role 0 and a null callback, the switch-platform request is still sent but nothing
        // is unpublished afterwards.
        if (this.role == PRESENTER) {
            switchPlatformToStopLive(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 419,
                            new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (sCallback != null) {
                        // publishing is set before unLocalPublish runs, so code reached from that
                        // call sees true.
                        publishing = true;
                        unLocalPublish(sCallback);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 420,
                            new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (sCallback != null) {
                        publishing = false;
                        sCallback.onFailure(errCode, errMsg);
                    }
                }
            });
        } else {
            if (sCallback != null) {
                unLocalPublish(sCallback);
            }
        }
    }

    /**
     * A null userId revokes the current user's own speaking right.
     */
    @Deprecated
    private void revokeUserSpeak(String userId, final CCAtlasCallBack<Void> sCallback) {
        String uid;
        if (userId == null) {
            uid = interactBean.getUserId();
        } else {
            uid = userId;
        }
        apiService.revokeSpeak(uid, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse easyResponse) {
                if (PatchProxy.proxy(new Object[]{call, easyResponse}, this, changeQuickRedirect, false, 598,
                        new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any response that reaches onResponse counts as success, since its content is not
                // inspected. The caller is notified before the speak-off report and listener run.
                if (sCallback != null) {
                    callbackOnMain(sCallback, null);
                    if (platform == 1) {
                        setResolution(resolution);
                        apiService.reportSpeakOff(interactBean.getRoom().getRoomId(),
                                interactBean.getUserId(),
                                String.valueOf(interactBean.getAid()),
                                bitrate,
                                batchSize,
                                System.currentTimeMillis(),
                                null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else if (platform == 2) {
                        apiService.reportSpeakOff(interactBean.getRoom().getRoomId(),
                                interactBean.getUserId(),
                                interactBean.getZegoStreamId(),
                                bitrate,
                                batchSize,
                                System.currentTimeMillis(),
                                null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else {
                        unLocalPublish(null);
                    }
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call, th}, this, changeQuickRedirect, false, 599,
                        new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    // Network failures reach the caller as error code 1004 with the throwable's
                    // message.
                    notifyFailure(1004, th.getMessage(), sCallback);
                }
            }
        });
    }

    /**
     * Fetches a token first because the IM connection needs it. Listeners are registered only
     * after connect has been called with that token.
     */
    private void sendHdbOperate(String mqttKey, String msg) {
        if (PatchProxy.proxy(new Object[]{mqttKey, msg}, this, changeQuickRedirect, false, 169,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new MqttTokenRequest(mqttKey, msg, new CCRequestCallback<MqttTokenResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A token failure is only logged. No IM connection is made and no listeners are
            // registered.
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 439,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "CCGetMqttTokenRequest onFailure:" + errMsg + ",errorCode" + ":" + errCode);
            }

            @Override
            public void onSuccess(MqttTokenResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 438,
                        new Class[]{MqttTokenResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A leave while the token is on its way nulls interactBean: the room left gets no
                // IM connection.
                if (interactBean == null) {
                    return;
                }
                CCImManager.getInstance()
                        .connectWithOptions(response.getToken(), interactBean.getUserId(), "", "", "class-hdb", "hdb_operate",
                                new JSONArray(), groupImCallback);
                registerListeners();
            }
        });
    }

    /**
     * Reports at most one departure per call, the first user in onExitUsers missing from the
     * current online list. Later departed users in the same list are ignored.
     */
    private void notifyExitedUsers(ArrayList<CCUser> onExitUsers) {
        if (PatchProxy.proxy(new Object[]{onExitUsers}, this, changeQuickRedirect, false, 239,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a current online list, nobody can be judged as departed, so nothing is reported.
        if (roomContext == null || roomContext.getOnLineUsers() == null) {
            return;
        }
        if (onExitUsers != null && onExitUsers.size() > 0) {
            for (CCUser exitUser : onExitUsers) {
                if (!containsUser(roomContext.getOnLineUsers(), exitUser)) {
                    //这个人不在thisTime的用户列表中，说明退出了
                    if (userRoomStatusListener != null) {
                        CCUserRoomStatus status = new CCUserRoomStatus();
                        status.setUserId(exitUser.getUserId());
                        status.setUserName(exitUser.getUserName());
                        userRoomStatusListener.OnExitRoomUser(status);
                    }
                    // 只处理第一个已退出的用户
                    break;
                }
            }
        }
    }

    /**
     * sCallback is dereferenced on both paths, so callers must pass a non-null callback. The
     * caller's callback runs before the log line.
     */
    private void switchPlatformToStopLive(final CCAtlasCallBack<Void> sCallback) {
        if (PatchProxy.proxy(new Object[]{sCallback}, this, changeQuickRedirect, false, 147,
                new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        new SwitchPlatformRequest(interactBean.getRoom().getRoomId(), sessionId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 421,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                sCallback.onSuccess(null);
                Tools.log("CCAtlasClient", "switchPlatformToStopLive: " + object);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 422,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                sCallback.onFailure(errCode, errMsg);
                Tools.log("CCAtlasClient", "switchPlatformToStopLive: " + errMsg);
            }
        });
    }

    /**
     * 根据区域码切换服务器地址，区域码为空时使用默认区域码
     */
    private void updateBaseUrl(String areaCode) {
        // This is a no-op until the city list is loaded.
        if (PatchProxy.proxy(new Object[]{areaCode}, this, changeQuickRedirect, false, 65,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cityListSet == null) {
            return;
        }
        // Only null selects the default area code. An empty string is matched literally and
        // usually leaves the URL unchanged.
        String finalAreaCode = areaCode == null ? cityListSet.getareacode() : areaCode;
        CCCityInteractBean city;
        ArrayList<CCCityInteractBean> cityInteractBeans = cityListSet.getLiveListSet();
        for (int i = 0; i < cityInteractBeans.size(); i++) {
            city = cityInteractBeans.get(i);
            if (city.getdataareacode().equals(finalAreaCode)) {
                NetConfig.BASE_URL = "https://" + city.getDomain();
                break;
            }
        }
    }

    /**
     * Grants speaking to the given user in the current room. As with revoke, any response counts
     * as success.
     */
    @Deprecated
    private void grantUserSpeak(final String userId, final CCAtlasCallBack<Void> sCallback) {
        apiService.grantSpeak(userId, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse easyResponse) {
                if (PatchProxy.proxy(new Object[]{call, easyResponse}, this, changeQuickRedirect, false, 601,
                        new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    callbackOnMain(sCallback, null);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call, th}, this, changeQuickRedirect, false, 602,
                        new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    notifyFailure(1004, th.getMessage(), sCallback);
                }
            }
        });
    }

    /**
     * A missing SDK instance is only reported as a printed stack trace. The exception is caught
     * here, so the caller carries on as if the SDK were initialized.
     */
    private void checkSdkInit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 60, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (CCInteractSDK.getInstance() == null) {
            try {
                throw new SdkInitException(Tools.getString(R.string.cc_error_no_init));
            } catch (SdkInitException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 房间数据只在加入房间后有效，未加入时只打印提示
     */
    private void checkRoomState() {
        if (interactBean == null) {
            Tools.logw(TAG, "checkRoomState: not in a room");
        }
    }

    /**
     * 上报结束推流
     */
    private void endPublish() {
        apiService.reportPublishStop(interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                String.valueOf(interactBean.getAid()), bitrate, batchSize, System.currentTimeMillis(), null);
    }
    private static ArrayList<String> pendingStreamIds2 = new ArrayList<>();
    private OnPPTTriggerListener pptTriggerCallback;
    private boolean flagP;
    private final HashMap<Object, CCAtlasCallBack> callBacks;
    /**
     * This holds the role waiting to be confirmed by onRoleChangeSuccess, and -1 means none.
     */
    private int pendingRole;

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
        CCSocketManager.getInstance().setCcRoomClosetListener(roomCloseListener);
        CCSocketManager.getInstance().setCCRoomRemindListener(roomRemindSocketListener);
        CCSocketManager.getInstance().setClearRoomListener(clearRoomSocketListener);
        CCSocketManager.getInstance().setCcAudRemoveListener(audRemoveSocketListener);
        CCSocketManager.getInstance().setCcReenterListener(reenterSocketListener);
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
        // unknown name returns -1. The codes are not in a row: 2, 5 and 6 are never returned.
        switch (strRole) {
            case "presenter":
                return 0;
            case "talker":
                return 1;
            case "assistant":
                return 4;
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
        if (role == PRESENTER) {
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

                    boolean isPresenter = getRole() == PRESENTER;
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
        Tools.log("CCAtlasClient", "1-11/setRoleSuc?changeRole=" + pendingRole);
        // pendingRole holds the role that was asked for, and -1 means no change is pending. It is
        // reset here so that a repeated success event cannot apply the same role twice.
        if (pendingRole == -1) {
            return;
        }

        role = pendingRole;
        pendingRole = -1;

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
        role = TALKER;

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
    }// 分组里面的用户
    private boolean talkWithAll;
    private boolean talkInGroup;
    private boolean talkWithTeacher;

    @Deprecated
    private void reportRoomInfo() {
        new CCReportRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getLiveId(), interactBean.getIsp(),
                recordUrl, interactBean.getPresenterBitrate() + "", SysUtils.getSystemInfo(), CCPushSettings.getInstance().getDomain(), true, SysUtils.checkAudioPermission(context),
                SysUtils.getVerName(context), getRoleName(role));
    }

    /**
     * 初始化实时通信模块
     */

    private void registerListeners() {
        // When an installed patch reports the call as supported, the patch has handled it and the
        // body below is skipped. Every method here starts with this check. Methods with a return
        // value return the patch result instead.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 170, new Class[]{}, Void.TYPE).isSupported)
            return;
        // 注册课件消息监听
        CCImManager.getInstance().setResponseListener(new CCResponseListener() {

            public void onResponse(final Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 442, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 443, new Class[0], Void.TYPE).isSupported)
                            return;
                        try {
                            // optString gives an empty string for a missing data field. Parsing
                            // that throws and lands in the catch below, so a malformed message is
                            // logged and dropped without reaching any listener.
                            String data = new JSONObject(response.toString()).optString("data");
                            Tools.log("CCAtlasClient", "CCCoursewareIM:" + data + "\n");
                            if (data == null) {
                                return;
                            }
                            JSONObject object = new JSONObject(data);
                            JSONObject jsonObject = object.optJSONObject("value");
                            if (jsonObject != null) {
                                String type = jsonObject.optString("type");

                                JSONObject obj = jsonObject.optJSONObject("data");

                                if (type.equals("detail")) {// 加载课件
                                    final String courseId = jsonObject.optString("courseid");
                                    final String nonce = jsonObject.optString("nonce");
                                    final int isClean = jsonObject.optInt("isclean");
                                    // The detail and generic item branches post a second runnable,
                                    // so their listener runs on a later turn. The wheel branch
                                    // calls the listener inside the current runnable.
                                    postToMainThread(new Runnable() {
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported)
                                                return;
                                            // Only isclean 2 asks for a clean load. 0, 1 or any
                                            // other value passes false.
                                            if (coursewareListener != null) coursewareListener.loadCourseware(courseId, nonce, isClean == 2
                                                    ? true: false);
                                        }
                                    });
                                } else if (type.equals("wheel")) {
                                    JSONObject wheelObject = obj.optJSONObject("wheel");
                                    double page = wheelObject.optDouble("window_page");
                                    coursewareListener.receiveWheel(page);
                                } else {
                                    final CCCoursewareInfo coursewareInfo = new CCCoursewareInfo(type, obj);
                                    postToMainThread(new Runnable() {

                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported)
                                                return;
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
                });
            }
        });

        // 添加登陆状态回调
        CCImManager.getInstance().setSocketListener(new com.bokecc.sskt.base.im.listener.CCSocketListener() {


            // Each connection state change first notifies the IM listener, if one is set, then
            // writes an IM log entry with a code fixed for that state.
            public void onConnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 446, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onConnect");
                if (imServerListener != null) {
                    imServerListener.onIMConnect();
                }
                CCYktLogManager.imLog(200, "", "", info);
            }


            public void onReconnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 447, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onReconnect");
                if (imServerListener != null) {
                    imServerListener.onIMReconnect();
                }
                CCYktLogManager.imLog(201, "", "", info);
            }


            public void onReconnecting(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 448, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onReconnecting");
                if (imServerListener != null) {
                    imServerListener.onIMReconnecting();
                }
                CCYktLogManager.imLog(402, "", "", info);
            }


            public void onDisconnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 449, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onDisconnect" + (imServerListener != null));
                if (imServerListener != null) {
                    imServerListener.onIMDisconnect();
                }
                CCYktLogManager.imLog(401, "", "", info);
            }
        });

        // 添加实操回调

        CCImManager.getInstance().setPracticeListener(new CCPracticeListener() {
            public void onDraw(final String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 450, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posted so that practiceListener is read when the runnable runs. A listener
                // cleared before then is not called.
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 454, new Class[0], Void.TYPE).isSupported)
                            return;

                        if (practiceListener != null) {
                            practiceListener.onDraw(data);
                        }
                    }
                });
            }


            public void pageChange(final String page) {
                if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 451, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455, new Class[0], Void.TYPE).isSupported)
                            return;

                        if (practiceListener != null) {
                            practiceListener.pageChange(page);
                        }
                    }
                });
            }


            // Dice events go to the interact listener on the thread that delivered them. Draw and
            // page changes are posted instead.
            public void onDiceStart(CCDiceInfo diceInfo) {
                if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 452, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (interactListener != null) {
                    interactListener.onDiceStart(diceInfo);
                }
            }


            public void onDiceResult(CCDiceInfo diceInfo) {
                if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 453, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (interactListener != null) {
                    interactListener.onDiceResult(diceInfo);
                }
            }
        });

        // Whiteboard events are forwarded on the delivering thread without posting, and only when
        // an interact listener is set.
        CCImManager.getInstance().setLitterBoardEventListener(new CCLitterBoardEventListener() {
            public void openLitterBoardEvent(String type, int activityId) {
                if (PatchProxy.proxy(new Object[]{type, activityId}, this, changeQuickRedirect, false, 456, new Class[]{String.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardActivityId(type, activityId);
                }
            }


            public void collectLitterBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 457, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardCollection(type);
                }
            }


            public void publishLitterBoardEvent(String event, String type, String data) {
                if (PatchProxy.proxy(new Object[]{event, type, data}, this, changeQuickRedirect, false, 458, new Class[]{String.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardPublish(event, type, data);
                }
            }


            public void closeWhiteBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 459, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardClose(type);
                }
            }


            public void reopenWhiteBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 460, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {


                    interactListener.onReopenBoard(type);


                }

            }
        });


        // The reenter event is passed straight through with the user id, and only when a reenter
        // listener is set.
        CCImManager.getInstance().setCcReenterListener(new CCReenterListener() {


            public void reenter(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 461, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (reenterListener != null) {
                    reenterListener.reenter(userId);
                }
            }
        });

    }


    private void clearUsers() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 197, new Class[]{}, Void.TYPE).isSupported)
            return;
        // The talk flags are reset only when a group map exists. With a null map they keep their
        // values.
        if (groupUsers != null) {
            groupUsers.clear();
            talkWithTeacher = false;
            talkInGroup = false;
            talkWithAll = false;
        }
    }

    /**
     * synchronized works together with isLoggedIn, so two threads cannot both pass the check and
     * start a request.
     */
    private synchronized void requestAllRoomData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 234, new Class[]{}, Void.TYPE).isSupported)
            return;
        // isLoggedIn keeps requests from overlapping: while one is in flight, every further call
        // returns at once. Only the two callbacks clear it, so a request that never calls back
        // blocks all later ones.
        if (isLoggedIn) {
            return;
        }
        isLoggedIn = true;
        new CCRoomRequest(getRoomId(), new CCRequestCallback() {


            public void onSuccess(Object response) {
                JSONObject data = (JSONObject) response;
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 512, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                try {
                    int usersSeq = data.optInt("usersSeq");
                    int settingSeq = data.optInt("settingSeq");
                    Tools.log("CCAtlasClient", "requestAllRoomData onSuccess: data settingSeq:" + settingSeq + ", loacal mSettingSeq:"
                            + CCAtlasClient.this.settingSeq + ",  data usersSeq:" + usersSeq + ", loacal mUsersSeq:" + CCAtlasClient.this.usersSeq);
                    // The room data is applied when either sequence number from the server is
                    // higher than the stored one, and both stored numbers are then replaced
                    // together. With stored users 5 and settings 3, a response of 5 and 4 is
                    // applied, while a response of 5 and 3 is skipped as not newer. optInt yields
                    // 0 for a missing field.
                    if (usersSeq > CCAtlasClient.this.usersSeq || settingSeq > CCAtlasClient.this.settingSeq) {
                        CCAtlasClient.this.usersSeq = usersSeq;
                        CCAtlasClient.this.settingSeq = settingSeq;
                        String content = data.toString();
                        Tools.log("CCAtlasClient", "requestAllRoomData onSuccess  result" + content);
                        handleRoomContext(content, true);
                    } else {
                        Tools.log("CCAtlasClient", "requestAllRoomData onSuccess data not latest");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException("CCAtlasClient", e);
                }
                // Cleared after processing even when parsing threw, since the catch above absorbs
                // the exception.
                isLoggedIn = false;
            }


            public void onFailure(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 513, new Class[]{int.class, String.class},
                        Void.TYPE).isSupported)
                    return;
                isLoggedIn = false;
                Tools.log("CCAtlasClient", "requestAllRoomData onFailure  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 建立房间请求会话的url
     *
     * @return url
     */
    private String buildRoomUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 235, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no interact bean is set, so callers must handle a missing url.
        if (interactBean == null)
            return null;
        String domain = CCPushSettings.getInstance().getDomain();
        String roomId = interactBean.getRoom().getRoomId();
        String sessionId = interactBean.getUserSessionId();
        // The result is the domain, a slash, the room id, then the session id and fixed platform
        // and client fields. For room R1 and session S the part after the domain reads
        // /R1?sessionid=S&platform=2&terminal=1&clientType=ANDROID&clientVersion=6.39.4.
        return domain + "/" + roomId + "?sessionid=" + sessionId + "&platform=2&terminal=1&clientType=ANDROID&clientVersion=6.39.4";
    }

    /**
     * 双师课堂开启时通知各监听
     */
    private void onDoubleTeacherEnabled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 242, new Class[]{}, Void.TYPE).isSupported)
            return;
        // Only streams with template 8 are reported. Enabling offers them for subscription, and
        // disabling reports the same streams as removed.
        for (SubscribeRemoteStream sub : getSubscribeRemoteStreams()) {
            if (mClientObserver != null && sub.getRemoteStream().getTemplate() == 8) {
                mClientObserver.onStreamAllowSub(sub);
            }
        }
        if (interactBean != null) {
            if (interactBean.getTechRoomId() != null) {
                if (doubleTeacherDocListener != null) {
                    // Enabling points the document view at the tech room id. Disabling points it
                    // back at the room's own id, so both paths must stay paired.
                    doubleTeacherDocListener.doubleTeacherToDoc(interactBean.getTechRoomId());
                }
            }
        }
        if (doubleTeacherIsDrawListener != null) {
            // Each flag is reported only when it is set. Enabling passes false for it and
            // disabling passes true, so a listener sees the value flip.
            if (allowDraw) {
                doubleTeacherIsDrawListener.DoubleTeacherIsDraw(!allowDraw);
            }
            if (isSetupTeacher) {
                doubleTeacherIsDrawListener.DoubleTeacherIsSetUpTeacher(!isSetupTeacher);
            }
        }
        if (doubleTeacherListener != null) {
            doubleTeacherListener.isDoubleTeacher(doubleTeacher);
        }
        if (interactManager != null) {
            // Runs last, after every listener has been told about the switch.
            interactManager.doubleTeacherSpeakDown();
        }
    }

    private void onDoubleTeacherDisabled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 243, new Class[]{}, Void.TYPE).isSupported)
            return;
        for (SubscribeRemoteStream sub : getSubscribeRemoteStreams()) {
            if (mClientObserver != null && sub.getRemoteStream().getTemplate() == 8) {
                mClientObserver.onStreamRemoved(sub);
            }
        }
        if (interactBean != null && doubleTeacherDocListener != null) {
            doubleTeacherDocListener.doubleTeacherToDoc(interactBean.getRoom().getRoomId());
        }
        if (doubleTeacherIsDrawListener != null) {
            if (allowDraw) {
                doubleTeacherIsDrawListener.DoubleTeacherIsDraw(allowDraw);
            }
            if (isSetupTeacher) {
                doubleTeacherIsDrawListener.DoubleTeacherIsSetUpTeacher(isSetupTeacher);
            }
        }
        if (doubleTeacherListener != null) {
            doubleTeacherListener.isDoubleTeacher(doubleTeacher);
        }
    }

    private void checkChatPermission() throws CCChatException {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 261, new Class[]{}, Void.TYPE).isSupported)
            return;
        // Only role 1 is checked against the room-wide gag and the personal gag. Other roles never
        // throw here.
        if (getRole() == TALKER && (isRoomGag() || isGag())) {
            throw new CCChatException(Tools.getString(R.string.cc_chat_error_tip));
        }
    }

    @Deprecated
    final void onDeprecatedHook() {

    }

    /**
     * 老师授权用户发言
     *
     * @param isAuth 是否授权
     * @param userId 用户的userId
     */

    public boolean AuthTeacherToTalker(boolean isAuth, String userId) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch check, while the signature array
        // still declares boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAuth ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 220, new Class[]{boolean.class,
                String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 may grant speaking rights. Any other role gets false without a socket
        // message.
        if (role != PRESENTER && role != ASSISTANT) {
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The target is sent as talker when it is in the online list and as audience otherwise.
        // The loop does not stop at a match, so duplicate entries give the same result.
        String cur_role = "audience";
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            for (CCUser onlineUser : roomContext.getOnLineUsers()) {
                if (onlineUser.getUserId().equals(userId)) {
                    cur_role = "talker";
                }
            }
        } else {
            // Without a room context or its online list, the target's role cannot be decided, so
            // nothing is sent.
            return false;
        }
        return CCSocketManager.getInstance().SetupTeacher(isAuth, userId, cur_role);
    }

    /**
     * 插入媒体
     *
     * @param roomId
     * @param userId
     * @param fileType
     * @param filespan
     * @param isRight
     * @param fileName
     * @param bytes
     * @param mediaid
     * @param offsetStart
     * @param offsetEnd
     */
    public synchronized void InsertMediaRequest(String roomId, String userId, int fileType, long filespan, int isRight, String fileName,
                                                long bytes, String mediaid, int offsetStart, int offsetEnd, final CCAtlasCallBack<String> callback) {
        // When the PatchProxy call reports isSupported, the method returns at once and none of the
        // body below runs. Every guarded method and callback in this class follows the same
        // pattern.
        if (PatchProxy.proxy(new Object[]{roomId, userId, fileType, filespan, isRight, fileName, bytes, mediaid, offsetStart, offsetEnd, callback}, this, changeQuickRedirect, false, 185, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, String.class, Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // userId is not checked, unlike roomId, fileName and mediaid.
        ObjectHelper.requireNonNull(roomId, "roomid == null");
        ObjectHelper.requireNonNull(fileName, "filename == null");
        ObjectHelper.requireNonNull(mediaid, "mediaid == null");
        new CCInsertMediaRequest(roomId, userId, fileType, filespan, isRight, fileName, bytes, mediaid,
                offsetStart, offsetEnd, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 475, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                // The caller gets a fixed localized title, not anything from the server response;
                // jsonObject is ignored.
                callback.onSuccess(Tools.getString(R.string.cc_inter_video_title));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 476, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 一键奖励
     *
     * @param sendUserId
     * @param roomId
     * @param callback
     */
    public synchronized void OneKeyReward(String sendUserId, String roomId, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{sendUserId, roomId, callback}, this, changeQuickRedirect, false, 183, new Class[]{String.class, String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectHelper.requireNonNull(sendUserId, "sendUserId == null");
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        new CCKeyRewardRequest(sendUserId, roomId, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 473, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                // Success reports the localized reward text; the response body is not read.
                callback.onSuccess(Tools.getString(R.string.cc_award_suc));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 视频位置同步到文档
     *
     * @param userId
     * @param streamId
     * @param nowx
     * @param nowy
     */
    public synchronized void DomSynEvent(final String userId, final String streamId, int nowx, int nowy, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{userId, streamId, new Integer(nowx), new Integer(nowy), callback}, this, changeQuickRedirect, false, 245, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        ObjectHelper.requireNonNull(userId, "userId == null");
        ObjectHelper.requireNonNull(streamId, "streamId == null");
        // callback must be non-null here because both request callbacks call it without a check.
        ObjectHelper.requireNonNull(callback, "callBack == null");
        // The socket message goes out before the HTTP request, and the callback reports only the
        // HTTP result. A failed request does not undo the socket send.
        CCSocketManager.getInstance().sendVideoToDoc(userId, streamId, nowx, nowy);
        new CCDomSynRequest(userId, streamId, nowx, nowy, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 516, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                callback.onSuccess(Tools.getString(R.string.cc_dom_sync_suc));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 517, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 取消本地推流
     */
    @Deprecated
    public synchronized void StreamExceptionUnpublish(final CCAtlasCallBack<Void> callback) {
        // When the room is not live, this returns silently and the callback is never called.
        if (!isRoomLive())
            return;
        unLocalPublish(new CCAtlasCallBack<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 538, new Class[]{Void.class}, Void.TYPE).isSupported)
                    return;
                // callback is optional on this path.
                if (callback != null) {
                    callback.onSuccess(null);
                }
                Tools.log("CCAtlasClient", "---->onSuccess: StreamExceptionUnpublish");
            }

            // Failure is only logged; the caller's callback is not told.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 539, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "---->onFailure: StreamExceptionUnpublish");
            }
        });
    }

    /**
     * 订阅远端流
     *
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream(CCStream remoteStream, int renderMode, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{remoteStream, new Integer(renderMode), callBack}, this, changeQuickRedirect, false, 124, new Class[]{CCStream.class, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        // mirror defaults to false.
        SubscribeStream(remoteStream, renderMode, callBack, false);
    }

    /**
     * 订阅远端流
     *
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream(CCStream remoteStream, int renderMode, CCAtlasCallBack<CCStream> callBack, boolean mirror) throws StreamException {
        if (PatchProxy.proxy(new Object[]{remoteStream, new Integer(renderMode), callBack, new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 125, new Class[]{CCStream.class, Integer.TYPE, CCAtlasCallBack.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-6/SubscribeStream?renderMode=" + renderMode + "&mirror=" + mirror);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }

        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }

        // Duplicates are found with contains(), so CCStream equality decides what counts as the
        // same stream. The checks run in this order: interactBean, then null stream, then already
        // subscribed, then removed.
        if (subscribedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        if (removedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }

        String tip = "subscribe:";
        // Both remote tracks start muted before the view is created; this method never unmutes
        // them.
        liveManager.muteRemoteVideoStream(remoteStream, true);
        liveManager.muteRemoteAudioStream(remoteStream, true);
        SurfaceView surfaceView = liveManager.setupRemoteVideo(context, remoteStream, renderMode, mirror);
        // When no view comes back, nothing is recorded and callBack is never invoked; only the log
        // shows the failure.
        if (surfaceView != null) {
            tip += "success!";
            // surfaceViews and callBacks are keyed by stream id, so these plain HashMaps are only
            // touched inside synchronized methods.
            surfaceViews.put(remoteStream.getStreamId(), surfaceView);
            remoteStream.setSurfaceView(surfaceView);
            subscribedStreams.add(remoteStream);
            callBacks.put(remoteStream.getStreamId(), callBack);
            callbackOnMain(callBack, remoteStream);
        } else {
            tip += "fail!";
        }
        Tools.log("CCAtlasClient", tip);
    }

    /**
     * 订阅远端流
     *
     * @param context      创建渲染视图时的Context
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream2(Context context, CCStream remoteStream, int renderMode, boolean mirror, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{context, remoteStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect, false, 126, new Class[]{Context.class, CCStream.class, Integer.TYPE, Boolean.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;

        // mirror is passed through; isSubscribeLowStream defaults to false.
        SubscribeStream2(context, remoteStream, renderMode, mirror, false, callBack);
    }

    /**
     * 订阅远端流
     *
     * @param context      创建渲染视图时的Context
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     */
    public synchronized void SubscribeStream2(Context context, CCStream remoteStream, int renderMode,
                                              boolean mirror, boolean isSubscribeLowStream, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{context, remoteStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0), new Byte(isSubscribeLowStream ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect, false, 127, new Class[]{Context.class, CCStream.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-6/SubscribeStream2?renderMode=" + renderMode + "&mirror=" + mirror + "&isLowStream=" + isLowStream + "&isSubscribeLowStream=" + isSubscribeLowStream);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }

        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }

        if (subscribedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        if (removedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }

        String tip = "subscribe:";
        muteStream(remoteStream);
        // The low/high choice is sent only when isLowStream is set: 1 asks for the low stream, 0
        // for the normal one.
        if (isLowStream) {
            Tools.log("CCAtlasClient", "setRemoteVideoStream?uid=" + remoteStream.getUserid() + "&isSubscribeLowStream=" + isSubscribeLowStream);
            liveManager.setRemoteVideoStream(remoteStream.getUserid(), isSubscribeLowStream ? 1 : 0);
        }


        // Here the view is kept only on the stream itself; subscribedStreams, surfaceViews and
        // callBacks are not updated.
        View surfaceView = liveManager.setupRemoteVideo2(context, remoteStream, renderMode, mirror);
        if (surfaceView != null) {
            tip += "success!";
            remoteStream.setView(surfaceView);
            callbackOnMain(callBack, remoteStream);
        } else {
            tip += "fail!";
        }
        Tools.log("CCAtlasClient", tip);
    }

    public void acceptTeacherInvite(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 212, new Class[]{ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // Without an interactManager the call does nothing and callback is never invoked. The same
        // applies to the other interactManager delegations below.
        if (interactManager != null) {
            interactManager.acceptTeacherInvite(callback);
        }
    }

    public void changeRoomAudioState(boolean allowAudio, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowAudio ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 267, new Class[]{Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // Values are String.valueOf(boolean), so they are never null, which ConcurrentHashMap
        // requires. The server receives "true" or "false" as text.
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        postParams.put("allow_audio", String.valueOf(allowAudio));
        postRoomRequest(postParams, callback);
    }

    public void allKickDownMai(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 268, new Class[]{ResultCallback.class}, Void.TYPE).isSupported)
            return;
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        // This always sends "false" and has no role check of its own.
        postParams.put("allow_speak", String.valueOf(false));
        postRoomRequest(postParams, callback);
    }

    public void allowChat(boolean allowChat, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowChat ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 266, new Class[]{Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // 无权限或信息出错，直接返回失败
        if ((role != PRESENTER && role != ASSISTANT) || TextUtils.isEmpty(getAccountId()) || TextUtils.isEmpty(getRoomId())) {
            if (callback != null) callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return;
        }
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        postParams.put("allow_chat", String.valueOf(allowChat));
        postRoomRequest(postParams, callback);
    }

    public void assistantUpdateSpeakStatus(String userId, String action, String grabOrPush, String role, CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, action, grabOrPush, role, callback}, this, changeQuickRedirect, false, 279, new Class[]{String.class, String.class, String.class, String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        apiService.updateSpeakStatus(userId, action, grabOrPush, role, new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 600, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported)
                    return;
                // callback may be null. The response content is not inspected; any response counts
                // as success.
                if (callback != null)
                    callback.onSuccess(null);
            }

            @Override
            public void onFailure(EasyCall call, Throwable e) {

            }
        });
    }

    @Deprecated
    public void attachLocalCameraStram(SurfaceView cameraStram) throws StreamException {
        startPreview(context, 2);
    }

    public void cancelGagAll(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 265, new Class[]{ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // This goes through allowChat, so the same role and id checks apply.
        allowChat(true, callback);
    }

    public void cancelGroupHelp(String id, String userId, CCRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{id, userId, callback}, this, changeQuickRedirect, false, 276, new Class[]{String.class, String.class, CCRequestCallback.class}, Void.TYPE).isSupported)
            return;
        // The request is built with the caller's callback as-is; id and userId are not checked
        // here.
        new CCCancelHelpRequest(id, userId, callback);
    }

    public void cancelInviteUserSpeak(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 205, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.cancelInviteUserSpeak(userId, callback);
        }
    }

    public boolean ccSendCupData(String userId, String userName) {
        // Boolean methods return the patched result.result instead of running their own logic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, userName}, this, changeQuickRedirect, false, 178, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isRoomLive()) {
            // Only roles 0 and 4 can send, and only to a non-empty userId. The sender is always
            // the local interactBean user.
            if (!(role == PRESENTER || role == ASSISTANT) || TextUtils.isEmpty(userId)) {
                return false;
            }
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                return CCSocketManager.getInstance().sendCupData(userId, userName, interactBean.getUserId());
            }
            return false;
        }
        return false;
    }

    public boolean ccSendFlowerData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 179, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only role 1 can send, and only while the room is live with a known online-user list;
        // otherwise the result is false and nothing is sent.
        if (isRoomLive() && role == TALKER && roomContext != null && roomContext.getOnLineUsers() != null) {
            String targetUserId = null;
            String targetUserName = null;
            // Every online user is scanned, and the last one with role 0 wins. If none has role 0,
            // null id and name are passed to sendFlowerData.
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserRole() == PRESENTER) {
                    targetUserId = user.getUserId();
                    targetUserName = user.getUserName();
                }
            }
            return CCSocketManager.getInstance().sendFlowerData(targetUserId, targetUserName, interactBean.getUserId());
        }
        return false;
    }

    public void certainHandup(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 210, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.certainHandup(userId, callback);
        }
    }

    /**
     * 释放资源--直播中资源
     */
    @Deprecated
    public void changeDomainRelease() {
        mNotifyRemoteStreams.clear();
        subscribedStreams.clear();
        removedStreams.clear();
        mSubableRemoteStreams.clear();
        mAllRemoteStreams.clear();
        // After this, interactBean is null, so any SubscribeStream call throws "InteractBean is
        // null" until it is set again. Socket and IM are released only after the local state is
        // cleared.
        roomContext = null;
        interactBean = null;
        blockedUserIds.clear();
        CCSocketManager.getInstance().release();
        CCImManager.getInstance().release();
    }

    public void changeMainStreamInSigleTemplate(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 213, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.changeMainStreamInSigleTemplate(userId, callback);
        }
    }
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
        if (role != TALKER) {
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
        if (role == TALKER) {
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
            if (role == TALKER
                    || role == INSPECTOR) {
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
                if (groupImCallback != null) {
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
    public void gagAll(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 264, new Class[]{ResultCallback.class}, Void.TYPE).isSupported)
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
        if (role == PRESENTER || role == ASSISTANT) {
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

    public void changeRoomTeacherBitrate(int publisher_bitrate, final ResultCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(publisher_bitrate), callBack}, this, changeQuickRedirect, false, 270, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        //正在直播中
        if (isRoomLive()) {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        // Only roles 0 and 4 may change it. Other roles get the no-permission message.
        if ((getRole() == PRESENTER
                || getRole() == ASSISTANT)) {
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
    public void changeRoomStudentBitrate(int studentBitrate, final ResultCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(studentBitrate), callBack}, this, changeQuickRedirect, false, 269, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) return;
        //正在直播中
        if (isRoomLive()) {
            if (callBack != null) {
                callBack.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        // Same rules as the teacher bitrate: refused while live, and allowed only for roles 0 and
        // 4. Only the key differs.
        if ((role == PRESENTER
                || role == ASSISTANT)) {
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

    private boolean openRoomGroup;
    private boolean muteAllAudio;
    private boolean muteAllVideo;

    /**
     * 获取聊天记录
     */
    public void getChatHistory(final CCAtlasCallBack<ChatMsgHistory> callback) {
        // When a patch registered in changeQuickRedirect supports this call, the patch has already
        // run and the body below is skipped. The same guard opens every method that carries one,
        // including the anonymous callbacks.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 246, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is checked before the request is built, so a null one fails at the call
        // site instead of inside the asynchronous response.
        ObjectHelper.requireNonNull(callback, "callBack == null");
        new CCChatHistoryRequest(sessionId, getRoomId(), loginToken, new CCRequestCallback<ChatMsgHistory>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ChatMsgHistory chatMsgHistory) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{chatMsgHistory}, this, changeQuickRedirect, false, 518, new Class[]{ChatMsgHistory.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(chatMsgHistory);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 519, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    @Deprecated
    public void getConnectionSubStats(CCStream stream, CCAtlasCallBack<ConnectionStatsWrapper> callback) {
        if (subScriptionBeans.size() > 0) {
            for (int i = 0; i < subScriptionBeans.size(); i++) {
                subScriptionBeans.get(i).getStream().getStreamId().equals(stream.getStreamId());
            }
        }
    }

    public int getCupNum(String id) {
        // For methods that return a value, the patch's result is returned in place of the body's.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 180, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A missing id counts as 0. A stored value is unboxed by the cast, so it has to be an
        // Integer.
        Object count = cupCounts.get(id);
        return count == null ? 0 : (int) count;
    }

    public int getDefaultResolution() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        Tools.log("CCAtlasClient", "1-5/getDefaultResolution");
        int i = 240;
        if (interactBean != null) {
            i = interactBean.getDefault_resolution();
            // Only 240, 480, 720 and 1080 pass through unchanged. Any other value is clamped: 900
            // or 2000 gives 720, and 360 or 0 gives 240. With no interact bean the result stays
            // 240.
            if (i == 240 || i == 480 || i == 720 || i == 1080) {
                return i;
            }
            if (i > 720) {
                return 720;
            } else {
                return 240;
            }
        }
        return i;
    }

    public String getDomainUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 88, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This reads the value stored under the key "severUrl". The key must match the spelling
        // used where it is written.
        return CCSharePBaseUtil.getInstance().getString("severUrl");
    }

    public int getFlowerNum(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 181, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A missing id counts as 0. A stored value is unboxed by the cast, so it has to be an
        // Integer.
        Object count = flowerCounts.get(id);
        return count == null ? 0 : (int) count;
    }

    public int getFontSize() {
        return font_size;
    }

    /**
     * 获取 Group 信息
     */
    public void getGroupInfo(final CCAtlasCallBack<CCGroupListInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 195, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        new CCGroupInfosRequest(getRoomId(),
                sessionId, new CCRequestCallback<CCGroupListInfo>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCGroupListInfo groupListInfo) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{groupListInfo}, this, changeQuickRedirect, false, 477, new Class[]{CCGroupListInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                CCGroupListInfo info = assignUsersToGroups(groupListInfo);
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 478, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 错误码为 2006 时，使用本地默认分组信息
                if (i == 2006) {
                    // A single group named 1 is built and users are assigned to it, so the caller
                    // gets onSuccess instead of an error for this code.
                    CCGroupListInfo info = new CCGroupListInfo();
                    CCGroupInfo groupInfo = new CCGroupInfo();
                    groupInfo.setGroupName(1);
                    info.getGroups().add(groupInfo);
                    CCGroupListInfo groupListInfo = assignUsersToGroups(info);
                    callback.onSuccess(groupListInfo);
                } else {
                    callback.onFailure(i, s);
                }
            }
        });
    }

    @Deprecated
    public int getHuoDePlatform() {
        return platform;
    }

    public boolean getInsertMediaType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 184, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // This returns false only when the insert media type is 1 and the platform is none of 1,
        // 6, 7 or 8. Every other combination returns true. interactBean must already be set, since
        // it is dereferenced here without a null check.
        if (interactBean.getInsertMediaType() == 1 && platform != 1 && platform != 6 && platform != 7 && platform != 8) {
            return false;
        }
        return true;
    }

    public CCInteractBean getInteractBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 74, new Class[]{}, CCInteractBean.class);
        if (proxy.isSupported) {
            return (CCInteractBean) proxy.result;
        }
        checkSdkInit();
        // This never returns null. Before the bean is loaded, a fresh empty CCInteractBean is
        // returned and not stored, so changes made to it are not kept on this client.
        return interactBean == null ? new CCInteractBean() : interactBean;
    }

    public String getIntercutAudioUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 75, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This is null when no bean is loaded or the bean reports no audio media. optString gives
        // "" if the audio object has no "src".
        if (null != interactBean && interactBean.getHasAudioMedia()) {
            return interactBean.getAudio().optString("src");
        }
        return null;
    }

    public String getIntercutVideoUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 76, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This is null when no bean is loaded or the bean reports no video media. optString gives
        // "" if the video object has no "src".
        if (null != interactBean && interactBean.getHasVideoMedia()) {
            return interactBean.getVideo().optString("src");
        }
        return null;
    }

    public String getLastPPtDocRoomId() {
        return lastPPtDocRoomId;
    }

    public String getLastPPtMsgId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 250, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The most recent id is the last one added. An empty list gives "" rather than null.
        return pptMsgIds.size() == 0 ? "" : pptMsgIds.get(pptMsgIds.size() - 1);
    }

    /**
     * 获取直播详情
     */
    public void getLiveStatus(final CCAtlasCallBack<CCStartBean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 99, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/getLiveStatus");
        // This fails at once with 1009, because the request needs the room id held by the interact
        // bean.
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStatusRequest(interactBean.getRoom().getRoomId(), new CCRequestCallback<CCStartBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCStartBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 397, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The live id is stored on the interact bean before the caller is notified, so
                // code running inside the callback already sees it. The field is read again when
                // the response arrives, hence the second null check.
                if (null != interactBean) {
                    interactBean.setLiveId(data.getLiveId());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 398, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    public String getLiveTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Without an interact bean, the current time in milliseconds is returned as a string. The
        // temporary bean is not kept, so each such call gives a new value.
        if (interactBean == null) {
            CCInteractBean interactBean = new CCInteractBean();
            interactBean.setLiveTime(System.currentTimeMillis() + "");
            return interactBean.getLiveTime();
        }
        return interactBean.getLiveTime();
    }

    @Deprecated
    public String getLocalStreamId() {
        return "";
    }

    public int getMediaMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 87, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        checkSdkInit();
        // Mode 1 is the fallback when no interact bean has been loaded.
        if (interactBean == null) {
            return 1;
        }
        return interactBean.getMediaMode();
    }

    /**
     * 插播媒体的地址
     */
    public void getMediaVideoUrl(String videoId, int mediaType, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{videoId, mediaType, callback}, this, changeQuickRedirect, false, 73, new Class[]{String.class, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-2/getMediaVideoUrl?videoId=" + videoId + "&mediaType=" + mediaType);
        // This fails with 9002 without sending any request when no interact bean is loaded.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new CCGetWarmVideoRequest(sessionId,
                videoId, mediaType, new CCRequestCallback<String>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String url) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 543, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 544, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * 全员音频禁音标识
     */
    public boolean getMuteAllAudio() {
        return muteAllAudio;
    }

    /**
     * 全员视频禁用标识
     */
    public boolean getMuteAllVideo() {
        return muteAllVideo;
    }

    public CCUser getMuteUserMap(String userID) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userID}, this, changeQuickRedirect, false, 196, new Class[]{String.class}, CCUser.class);
        if (proxy.isSupported) {
            return (CCUser) proxy.result;
        }
        // A null or empty map gives null, the same result as an unknown user id.
        if (groupUsers == null || groupUsers.size() <= 0) {
            return null;
        }
        return groupUsers.get(userID);
    }

    public boolean getOpenRoomGroup() {
        return openRoomGroup;
    }

    /**
     * 获取图片上传的 token
     */
    public void getPicUploadToken(final CCAtlasCallBack<PicToken> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 248, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectHelper.requireNonNull(callback, "callBack == null");
        // This fails with 1004, because the user id for the token request comes from the interact
        // bean.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new PicTokenRequest(interactBean.getUserId(), getRoomId(), new CCRequestCallback<PicToken>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PicToken picTokenInfo) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{picTokenInfo}, this, changeQuickRedirect, false, 522, new Class[]{PicToken.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(picTokenInfo);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 523, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * 获取播放 url
     */
    @Deprecated
    public void getPlayerVideoUrl(String textId, final CCAtlasCallBack<String> callback) {
        apiService.getPlayUrl(sessionId, textId, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 559, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String result = response.string();
                try {
                    // A missing or null "app_playurl" is delivered as a null URL. When the body
                    // cannot be parsed, the stack trace is printed and the callback is not
                    // invoked. On a network failure the error is only logged.
                    JSONObject jsonData = ParseUtil.getJsonObj(result).getJSONObject("data");
                    String playUrl = null;
                    if (!jsonData.isNull("app_playurl")) {
                        playUrl = jsonData.getString("app_playurl");
                    }
                    callbackOnMain(callback, playUrl);
                } catch (JSONException | ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable error) {
                if (PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 560, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "onFailure: " + error.getMessage());
            }
        });
    }

    public JSONObject getPreviewDocJson() {
        return extraJson;
    }

    @Deprecated
    public int getRecorderStatus() {
        return 0;
    }

    @Deprecated
    public void getRegion(CCStream stream, CCAtlasCallBack<String> callBack) {
        ObjectHelper.requireNonNull(stream, "stream == null");
    }

    public int[] getResolution() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 110, new Class[]{}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        Tools.log("CCAtlasClient", "1-5/getResolution");
        if (interactBean == null) {
            return new int[]{240, 480, 720, 1080};
        }
        int defaultResolution = interactBean.getDefault_resolution();
        // The list runs from 240 up to the default, so 720 yields {240, 480, 720}. A default
        // outside the four known values, or a missing interact bean, yields all four.
        if (defaultResolution == 240) {
            return new int[]{240};
        } else if (defaultResolution == 480) {
            return new int[]{240, 480};
        } else if (defaultResolution == 720) {
            return new int[]{240, 480, 720};
        } else if (defaultResolution == 1080) {
            return new int[]{240, 480, 720, 1080};
        }
        return new int[]{240, 480, 720, 1080};
    }

    public void getRewardHistory(final CCAtlasCallBack<ArrayList<CCUser>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 182, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // 9001 is reported before any request when the room or its id is not available.
        if (interactBean == null || interactBean.getRoom() == null || interactBean.getRoom().getRoomId() == null) {
            callback.onFailure(9001, "data error");
            return;
        }
        getLiveStatus(new CCAtlasCallBack<CCStartBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCStartBean ccStartBean) {
                if (PatchProxy.proxy(new Object[]{ccStartBean}, this, changeQuickRedirect, false, 469, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A leave while the status is on its way nulls interactBean; the room left then
                // answers through the roomContext check below, as leaving nulls that too.
                if (ccStartBean != null && interactBean != null) {
                    interactBean.setLiveId(ccStartBean.getLiveId());
                }
                // Reward history is only requested while a live session is running; a null bean or
                // a session that has not started answers at once with the online users.
                if (ccStartBean != null && ccStartBean.getStart() && interactBean != null) {
                    new CCRewardRequest(interactBean.getRoom().getRoomId(), ccStartBean.getLiveId(), new CCRequestCallback<JSONObject>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(JSONObject data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 471, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                // Both lookups throw when the key is absent, so a reply missing total_cup or
                                // total_flower leaves both maps untouched and ends in onFailure(9001).
                                JSONObject totalCup = data.getJSONObject("total_cup");
                                JSONObject totalFlower = data.getJSONObject("total_flower");
                                Iterator flowers = totalFlower.keys();
                                // Replace the cached flower totals with the ones just received
                                flowerCounts.clear();

                                while (flowers.hasNext()) {
                                    String flower = (String) flowers.next();
                                    // optInt yields 0 for a value that is not a number, so such entries are stored
                                    // as 0 instead of failing.
                                    int count = totalFlower.optInt(flower);
                                    flowerCounts.put(flower, Integer.valueOf(count));
                                }

                                flowers = totalCup.keys();
                                // Same for the cup totals
                                cupCounts.clear();

                                while (flowers.hasNext()) {
                                    String cup = (String) flowers.next();
                                    int count = totalCup.optInt(cup);
                                    cupCounts.put(cup, Integer.valueOf(count));
                                }

                                if (roomContext != null) {
                                    callback.onSuccess(roomContext.getOnLineUsers());
                                } else {
                                    callback.onFailure(9001, "mRoomContext==null");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure(9001, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 472, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Tools.log("getRewardHistory", msg);
                            callback.onFailure(9001, msg);
                        }
                    });
                } else if (roomContext != null) {
                    callback.onSuccess(roomContext.getOnLineUsers());
                } else {
                    callback.onFailure(9001, "mRoomContext==null");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 470, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("getRewardHistory", s);
                // Every failure of the live status or reward request is passed on as 9001; the
                // incoming code is only dropped, and the message is logged first.
                callback.onFailure(9001, s);
            }
        });
    }

    public int getRole() {
        return role;
    }

    public NamedInfo getRollCallInfo() {
        return namedInfo;
    }

    public Room getRoom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 81, new Class[]{}, Room.class);
        if (proxy.isSupported) {
            return (Room) proxy.result;
        }
        checkSdkInit();
        return interactBean != null ? interactBean.getRoom() : null;
    }

    /**
     * 获取 room id
     */
    public String getRoomId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkSdkInit();
        // Once the interact bean is loaded, its room id takes precedence over mRoomId, and the
        // bean's room must then be non-null. Before that, a null mRoomId is returned as "", never
        // null.
        if (interactBean != null) {
            return interactBean.getRoom().getRoomId();
        }
        return mRoomId == null ? "" : mRoomId;
    }

    /**
     * 请求房间信息
     */
    public synchronized void getRoomInfo(int classCode, final CCAtlasCallBack<CCRoomInfo> listener) {
        if (PatchProxy.proxy(new Object[]{classCode, listener}, this, changeQuickRedirect, false, 63, new Class[]{Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-2/getRoomMsg?classCode=" + classCode);
        ObjectHelper.requireNonNull(classCode, "classCode == null");
        new CCRoomInfoRequest(classCode, new CCRequestCallback<CCRoomInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCRoomInfo roomInfo) {
                if (PatchProxy.proxy(new Object[]{roomInfo}, this, changeQuickRedirect, false, 376, new Class[]{CCRoomInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onSuccess(roomInfo);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 377, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onFailure(i, s);
            }
        });
    }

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
                if (user.getUserRole() == PRESENTER) {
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
        if (getRole() == PRESENTER || getRole() == ASSISTANT) {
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
        if (role == PRESENTER || role == ASSISTANT || role == TALKER || role == AUDITOR) {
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
            if (TextUtils.equals(subscribedStreams.get(i).getStreamId(), ccStream.getStreamId())) {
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
    /**
     * Set while the room config request is in flight; a join during that time fails with 8005.
     */
    private boolean joining;

    /**
     * 1-2加入房间
     *
     * @param appContext         上下文
     * @param roomId             房间ID
     * @param appId              会话ID
     * @param appSign            开发者ID
     * @param userName           区域码
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     * @param back               回调
     *                           1.成功
     *                           2.失败
     */
    public synchronized void join(final Context appContext, final String roomId, final String appId, final String appSign, final String userName, final boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        // appId goes where joinRoom takes sessionId, appSign where it takes accountId, and
        // userName where it takes areaCode. The log and the null messages use those names.
        Tools.log("CCAtlasClient", "1-2/join?roomId=" + roomId + "&sessionId=" + appId + "&appId=" + appSign + "&areaCode=" + userName+ "&isUpdateRtmpLayout=" + isUpdateRtmpLayout);
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        ObjectHelper.requireNonNull(appId, "sessionId == null");
        ObjectHelper.requireNonNull(appSign, "accountId == null");

        // Only one room config request may be in flight. A second join before it answers fails at
        // once with 8005, so back must not be null here.
        if (joining) {
            back.onFailure(8005, Tools.getString(R.string.cc_join_fail_repeat));
            return;
        }
        joining = true;
        mRoomId = roomId;
        new CCGetRoomConfigRequest(mRoomId, new CCRequestCallback() {

            public void onRoomConfig(CCRoomConfig config) {
                // The flag is cleared on any config answer, even a null one, so a later join is
                // not blocked forever.
                joining = false;
                if (config != null) {
                    CCVersionInfo ccVersionInfo = config.getVersionInfo();
                    // A version check value of 1 ends the join with 8004 and the server's update
                    // text, and joinRoom is never called.
                    if (ccVersionInfo.getVersionCheck() == 1) {
                        back.onFailure(8004,ccVersionInfo.getUpdateDesc());
                        return;
                    }
                    // joinRoom gets the config directly. The fields below are copied after that
                    // call, so code that runs inside joinRoom still sees the previous room's
                    // values.
                    joinRoom(appContext, appId, appSign, userName, mRoomId, back, isUpdateRtmpLayout, config);
                    classOverInfo = config.getCcCountClassOverInfo();
                    translate = config.isTranslate();
                    extraJson = config.getPreview_document();
                    page_change_switch = config.isPage_change_switch();
                    namedInfo = config.getNamedInfo();
                    font_size = config.getFont_size();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The flag is reset before the callback runs, so the callback may call join again.
                joining = false;
                back.onFailure(errorCode, msg);
                CCYktLogManager.joinFailLog(appSign, appId, -1, errorCode, "room/config:" + msg, System.currentTimeMillis());
            }

            @Override
            public void onSuccess(Object o) {
                onRoomConfig((CCRoomConfig) o);
            }
        });
    }

    /**
     * 1-2加入房间
     *
     * @param roomId       房间ID（enterRoom时返回）
     * @param sessionId    会话ID
     * @param accountId    开发者ID
     * @param areaCode     区域码
     * @param back         回调
     *                     1.成功
     *                     2.失败
     */
    @Deprecated
    public synchronized void join(final String roomId, final String sessionId, final String accountId, final String areaCode, final CCAtlasCallBack<CCInteractBean> back) {
        // This passes the stored context field, not one from the caller.
        join(context, roomId, sessionId, accountId, areaCode, false, back);
    }

    /**
     * 1-2加入房间
     *
     * @param roomId               房间ID（enterRoom时返回）
     * @param sessionId            会话ID
     * @param accountId            开发者ID
     * @param areaCode             区域码
     * @param back                 回调
     *                             1.成功
     *                             2.失败
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     */
    @Deprecated
    public synchronized void join(final String roomId, final String sessionId, final String accountId, final String areaCode, final boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        join(context, roomId, sessionId, accountId, areaCode,isUpdateRtmpLayout, back);
    }

    /**
     * 加入房间（使用当前房间ID）
     * @param sessionId    会话ID
     * @param accountId    开发者ID
     * @param nickName     区域码
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     * @param back         1.成功
     *                     2.失败
     */
    @Deprecated
    public void join(final String sessionId, final String accountId, final String nickName, boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        // This reuses mRoomId from an earlier join. If no join has run, the roomId null check
        // throws.
        join(mRoomId, sessionId, accountId, nickName, isUpdateRtmpLayout, back);
    }

    /**
     * 踢人
     * @param userId 用户id
     */
    public boolean kickUserFromRoom(String userId) {
        // Only roles 0 and 4 may kick. Other roles get false and nothing is sent.
        if (getRole() != PRESENTER && getRole() != ASSISTANT) {
            return false;
        }
        return CCSocketManager.getInstance().kickOut(userId);
    }

    /**
     * 踢用户下麦
     *
     * @param userId   被踢用户ID
     * @param callback 回调
     *                 1.成功
     *                 2.失败
     */
    public void kickUserFromSpeak(final String userId, ResultCallback<Void> callback) {
        // Without an interact manager this does nothing, and callback is never called.
        if (interactManager != null) {
            interactManager.kickUserFromSpeak(userId, callback);
        }
    }

    /**
     * 1-7离开房间
     *
     * @param back 回调
     *             1.成功
     *             2.失败
     */
    public synchronized void leave(final CCAtlasCallBack<Void> back) {
        // Teardown order: stop publishing and playback, release the stream manager, heartbeat,
        // caches and users, then the interact manager. The socket is disconnected last, so every
        // earlier step runs while the connection is still open. Any exception is only printed, and
        // the steps after it are skipped.
        try {
            Tools.log("CCAtlasClient", "1-7/leave");
            if (mQueryGroupRequest != null) {
                mQueryGroupRequest.cancleRequest();
                mQueryGroupRequest = null;
            }
            // A null callback is passed, so the result of stopping the local publish is not
            // reported.
            unLocalPublish(null);
            if (clearUserCache) {
                logOut();
            }
            closePlayer();
            if (liveManager != null) {
                liveManager.destroy();
                liveManager = null;
            }
            stopHeartbeat();

            if (cupCounts != null) {
                cupCounts.clear();
            }

            if (flowerCounts != null) {
                flowerCounts.clear();
            }
            clearUsers();
            if (interactManager != null) {
                interactManager.destroy();
                interactManager = null;
            }
            // leave never calls back itself; it is handed to reportLog. An exception before this
            // line means back is never called.
            reportLog(back);
            disconnectSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1-3登录房间
     *
     * @param roomId   房间ID
     * @param userId   用户ID
     * @param role     角色信息
     * @param nickname 用户昵称
     * @param password 登陆密码
     * @param back     回调
     *                 1.成功
     *                 2.失败
     */
    public synchronized void login(final String roomId, final String userId, final int role, final String nickname, final String password, final CCAtlasCallBack<String> back) {
        // custominfo defaults to an empty string, not null.
        login(roomId, userId, role, nickname, password, "", back);
    }

    /**
     * 1-3登录房间
     *
     * @param roomId      房间ID
     * @param userId      用户ID
     * @param role        角色信息
     * @param nickname    用户昵称
     * @param password    登陆密码
     * @param custominfo  自定义消息
     * @param back        回调
     *                    1.成功
     *                    2.失败
     */
    public synchronized void login(final String roomId, final String userId, final int role, final String nickname, final String password, final String custominfo, final CCAtlasCallBack<String> back) {
        // The password is masked here; the other values are logged as given.
        Tools.log("CCAtlasClient", "1-2/login?roomId=" + roomId + "&userId=" + userId + "&role=" + role + "&nickname=" + nickname + "&password=***" + "&custominfo=" + custominfo);
        ObjectHelper.requireNonNull(roomId, "roomid == null");
        ObjectHelper.requireNonNull(userId, "userid == null");
        ObjectHelper.requireNonNull(nickname, "nickname == null");
        // 无论调度成功与否都发起登录请求
        dispatch(userId, new CCAtlasCallBack<CCCityListSet>() {
            @Override
            public void onSuccess(CCCityListSet cityListSet) {
                new CCLoginRequest(roomId, userId, role, nickname, password, custominfo, new CCRequestCallback() {
                    public void onLoginResult(String result) {
                        // back runs before loginToken is set. Code inside the callback still sees
                        // the previous token.
                        back.onSuccess(result);
                        loginToken = result;
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        back.onFailure(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onLoginResult((String) o);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                new CCLoginRequest(roomId, userId, role, nickname, password, custominfo, new CCRequestCallback() {
                    public void onLoginResult(String result) {
                        back.onSuccess(result);
                        loginToken = result;
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        back.onFailure(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onLoginResult((String) o);
                    }
                });
            }
        });
    }

    /**
     * 获取当前视频位置
     * @return 当前位置，未初始化时为-1
     */
    public long mediaPlayerCurrentPosition() {
        // -1 means no stream manager exists, for example before join or after leave.
        if (liveManager != null) {
            return liveManager.mediaPlayerCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * 获取视频时长
     * @return 时长，未初始化时为-1
     */
    public long mediaPlayerDuration() {
        if (liveManager != null) {
            return liveManager.mediaPlayerDuration();
        } else {
            return -1;
        }
    }

    /**
     * 1-6切换大小流
     *
     * @param isbig   是否大流
     * @param chairId 麦位Id
     * @param role    角色信息
     * @param back    回调
     *                1.成功
     *                2.失败
     */
    @Deprecated
    public void mediaSwitchAudioUserid(boolean isbig, final String chairId, final int role, final CCAtlasCallBack<String> back) {
        // The big or small stream choice is sent as the text "true" or "false".
        String stream = isbig ? "true" : "false";
        String chair = ParseUtil.parseRole(role);
        // interactBean must already be set or this throws. The role name comes from the field
        // role; the role parameter only picks the chair value.
        new CCMediaSwitchAudioRequest(getRoomId(), chairId, interactBean.getLiveId(), true, stream, chair, getRoleName(this.role), new CCRequestCallback() {
            public void onSwitchResult(String result) {
                back.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Every server failure is reported as 1004, with the original code dropped. back
                // is null-checked only here, so success still needs a non-null back.
                if (back != null)
                    back.onFailure(1004, msg);
            }

            @Override
            public void onSuccess(Object o) {
                onSwitchResult((String) o);
            }
        });
    }

    @Deprecated
    public void muteLocalStream() {
    }

    /**
     * 1-6按用户的禁音、禁视频状态暂停或播放该流的音视频
     *
     * @param stream     流
     */
    public void muteStream(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/muteStream?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (stream == null) {
            return;
        }
        // A user with no mute record gets both audio and video played.
        CCUser user = getMuteUserMap(stream.getUserid());
        if (user != null) {
            if (user.isMuteVideo()) {
                pauseVideo(stream);
            } else {
                playVideo(stream);
            }

            if (user.isMuteAudio()) {
                pauseAudio(stream);
            } else {
                playAudio(stream);
            }
        } else {
            playVideo(stream);
            playAudio(stream);
        }
    }

    /**
     * 1-6静音摄像头音频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void pauseAudio(CCStream stream, CCAtlasCallBack<Void> callback) {
        pauseAudio(stream);
    }

    public boolean pauseAudio(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/pauseAudio?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            // The second argument false pauses the stream and true plays it.
            liveManager.muteRemoteAudioStream(stream, false);
        }
        // Always returns true, even when nothing was sent because liveManager or stream is null.
        return true;
    }


    /**
     * 停止视频播放
     */
    public void pausePlay() {
        if (liveManager != null) {
            liveManager.pausePlay();
        }
    }


    /**
     * 1-6禁止摄像头视频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void pauseVideo(CCStream stream, CCAtlasCallBack<Void> callback) {
        pauseVideo(stream);
    }

    public boolean pauseVideo(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/pauseVideo?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteVideoStream(stream, false);
        }
        // Always returns false, whatever happened.
        return false;
    }


    /**
     * 1-6播放音频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void playAudio(CCStream stream, CCAtlasCallBack<Void> callback) {
        playAudio(stream);
    }

    public boolean playAudio(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/playAudio?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteAudioStream(stream, true);
        }
        return true;
    }

    /**
     * 1-6 播放摄像头
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void playVideo(CCStream stream, CCAtlasCallBack<Void> callback) {
        playVideo(stream);
    }

    public boolean playVideo(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/playVideo?streamId=" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteVideoStream(stream, true);
        }
        // Always returns false, whatever happened.
        return false;
    }

    /**
     * ppt上报（需已加入房间且开启翻页上报）
     * @param docId                    文档id
     * @param docName                  文档名称
     * @param pageName                 页码名称
     * @param pageIndex                当前页码
     * @param pageTotal                总页数
     * @param chairsCount              麦上人数
     * @param pageStatus               页码状态
     * @param pageDeitorStatus         编辑状态
     * @param pageDeitorContent        编辑内容
     */
    public void pptReport(String docId, String docName, String pageName, int pageIndex, int pageTotal, int chairsCount,
                          String pageStatus, String pageDeitorStatus, String pageDeitorContent) {
        // Reports are dropped silently before a join has set interactBean, or when the room config
        // turned page change reporting off. The request result is ignored.
        if (interactBean == null) {
            return;
        }
        if (!page_change_switch) {
            return;
        }
        new CCPptReportRequest(sessionId, mRoomId, interactBean.getLiveId(), interactBean.getUserId(),
                getRoleName(role), interactBean.getUserName(), docId, docName, pageName, pageIndex, pageTotal,
                chairsCount, pageStatus, pageDeitorStatus, pageDeitorContent, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {

            }
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * 1-5发布当前用户的流
     *
     * @param hasInternalAudio 未使用
     * @param callback         回调
     *                         1.成功
     *                         2.失败
     */
    @Deprecated
    public synchronized void publish(boolean hasInternalAudio, final CCAtlasCallBack<Void> callback) {
        publish(callback);
    }

    /**
     * 1-5发布当前用户的流
     *
     * @param callback 回调
     *                 1.成功
     *                 2.失败
     */
    public synchronized void publish(final CCAtlasCallBack<Void> callback) {
        Tools.log("CCAtlasClient", "1-5/publish");
        // When already publishing, nothing is sent. Success is reported again if a callback is
        // given.
        if (!publishing) {
            //查询直播状态，直播未开始则不允许发布流。
            if (!isRoomLive()) {
                callback.onFailure(1008, "Live does not start");
                return;
            }

            if (liveManager == null) {
                callback.onFailure(1006, "joinChannel:streamManager=null!");
                return;
            }

            // Role 0 joins the channel here. Every other role must already be in the channel and
            // only starts publishing.
            if (role == PRESENTER) {
                liveManager.joinChannel();
            } else {
                if (!channelJoined) {
                    callback.onFailure(1006, "joinChannelFail");
                    return;
                }
                liveManager.startPublish();
            }

        } else {
            Tools.log("CCAtlasClient", "1-5/publish?isPublish=" + publishing);
            if (callback == null) {
                return;
            }
        }

        // Success is reported as soon as the request is made, not when the stream is actually up.
        callback.onSuccess(null);
    }

    private boolean groupStarted;

    /**
     * 查询分组情况
     *
     * @param callback
     */
    public void queryGroup(final CCAtlasCallBack<CCGroupBean> callback) {
        // The number passed to PatchProxy identifies this method to the patch lookup. Each method
        // in this class passes a different one, so keep it unchanged when editing the body.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 274, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both early exits report 100001 and never create a request. A group status of 0 counts as
        // "not started".
        if (interactBean == null) {
            callback.onFailure(100001, "mInteractBean==null");
            return;
        }
        if (interactBean.getGroupConfig() == null || interactBean.getGroupConfig().getStatus() == 0) {
            callback.onFailure(100001, "Group not started");
            return;
        }

        mQueryGroupRequest = new CCQueryGroupRequest(mRoomId, new CCRequestCallback() {
            public void onSuccess(Object o) {
                handleGroup((CCGroupBean) o);
            }

            public void handleGroup(CCGroupBean groupBean) {
                if (PatchProxy.proxy(new Object[]{groupBean}, this, changeQuickRedirect, false, 530, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(groupBean);
                }
            }

            public void onFailure(int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 531, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures reach the caller only while groupImCallback is set. Otherwise they are
                // dropped without a callback.
                if (groupImCallback == null) {
                    return;
                }
                callback.onFailure(code, errorMsg);
            }
        });
    }

    @Deprecated
    public void recordEnd(final CCAtlasCallBack<Void> callback) {
        // This reads interactBean without a null check, so the bean must already be set.
        String liveId = interactBean.getLiveId();
        // With no live id, only a live id request is sent and the method returns without ending
        // the recording. The callback hears back only if that request fails.
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.endRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 550, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike pause and start, the body is read but not parsed, so any delivered
                // response reports success.
                response.string();
                callbackOnMain(callback, null);
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 551, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        // The call is added to pendingCalls after it is created. The same happens in the other
        // record methods.
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordPause(final CCAtlasCallBack<Void> callback) {
        String liveId = interactBean.getLiveId();
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.pauseRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 555, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    // Parsing only checks that the body is JSON and the result is discarded. A
                    // parse exception becomes failure 1004 with the exception message.
                    ParseUtil.getJsonObj(responseContent);
                    callbackOnMain(callback, null);
                } catch (Exception e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 556, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordResume(final CCAtlasCallBack<Void> callback) {
        // The live id is passed as read, with none of the null handling the other record methods
        // have.
        final EasyCall call = apiService.resumeRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 557, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    ParseUtil.getJsonObj(responseContent);
                    callbackOnMain(callback, null);
                } catch (Exception e) {

                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 558, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordStart(final CCAtlasCallBack<Void> callback) {
        final String liveId = interactBean.getLiveId();
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.startRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 545, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    ParseUtil.getJsonObj(responseContent);
                    callbackOnMain(callback, null);
                } catch (Exception e) {

                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 546, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    /**
     * 拒绝老师邀请上台权限
     *
     * @param callBack
     */
    public void refuseTeacherInvite(final ResultCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 206, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens without an interactManager, and the callback is not invoked in that
        // case.
        if (interactManager != null) {
            interactManager.refuseTeacherInvite(callBack);
        }
    }


    /**
     * 释放所有资源<br>
     * 应在直播间页面退出前调用<br>
     */
    @Deprecated
    public void releaseAll() {
        // leave runs first with no callback, then the socket is disconnected.
        leave(null);
        disconnectSocket();
    }

    /**
     * 释放文档监听器
     */
    @Deprecated
    public void releaseDocListener() {
        docSyncMessageListener = null;
        doubleTeacherDocListener = null;
    }

    /**
     * 上传调试日志
     *
     * @param logTitle
     * @param logContent
     * @param requestCallback
     */
    @Deprecated
    public void reportLogInfo(String logTitle, String logContent, final CCLogRequestCallback<String> requestCallback) {
    }


    public void requestGroupHelp(String groupId, String userId, String nickName, CCRequestCallback
            callback) {
        if (PatchProxy.proxy(new Object[]{groupId, userId, nickName, callback}, this, changeQuickRedirect, false, 275, new Class[]{String.class, String.class, String.class, CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the request constructor is called here; the callback is handed to it unchanged.
        new CCRequestHelpRequest(groupId, userId, nickName, callback);
    }

    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (liveManager != null) {
            liveManager.resumePlay();
        }
    }

    /**
     * The unpatched path always returns null, even when liveManager rotates the view. Callers
     * should keep using the view they passed in.
     */
    public View rotateView(View view, int layModel, int lp_w, int lp_h) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(layModel), new Integer(lp_w), new Integer(lp_h)}, this, changeQuickRedirect, false, 123, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Rotation is skipped without a liveManager or a view.
        if (liveManager != null && view != null) {
            liveManager.rotateView(view, layModel, lp_w, lp_h);
        }
        return null;
    }


    public void saveGroupInfo(int action, final int groupStatus, List<CCGroupInfo> groups, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(action), new Integer(groupStatus), groups, callback}, this, changeQuickRedirect, false, 200, new Class[]{Integer.TYPE, Integer.TYPE, List.class, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // interactBean and callback are used without checks, so both must be non-null. Local group
        // state changes only after the server confirms the save.
        new CCGroupSaveRequest(action, groupStatus, getRoomId(), loginToken, getUserIdInPusher(), sessionId, interactBean.getLiveId(), groups, new CCRequestCallback() {
            public void onSuccess(Object o) {
                handleSaveResult((JSONObject) o);
            }

            public void handleSaveResult(JSONObject saveJson) {
                if (PatchProxy.proxy(new Object[]{saveJson}, this, changeQuickRedirect, false, 480, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // groupStatus 0 ends grouping: the started flag is cleared, groupUsers is emptied
                // and the listener is told. Any other value only marks grouping as started.
                if (groupStatus == 0) {
                    groupStarted = false;
                    groupUsers.clear();
                    if (interactListener != null) {
                        interactListener.roomGroup(groupStatus);
                    }
                } else {
                    groupStarted = true;
                }
                // Success carries an empty string, not the saved JSON.
                callback.onSuccess("");
            }

            public void onFailure(int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, errorMsg);
            }
        });
    }

    public void seekToPlayer(long millisecond) {
        if (PatchProxy.proxy(new Object[]{new Long(millisecond)}, this, changeQuickRedirect, false, 190, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position is in milliseconds and is ignored when there is no liveManager.
        if (liveManager != null) {
            liveManager.seekToPlayer(millisecond);
        }
    }

    /**
     * 切换允许/禁止提问
     *
     * @param allowQuestionStatus 0 禁止 1 允许
     */
    public void sendAllowQuestion(int allowQuestionStatus, CCRequestCallback<Object> cCRequestCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(allowQuestionStatus), cCRequestCallback}, this, changeQuickRedirect, false, 253, new Class[]{Integer.TYPE, CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        new CCSwitchAllowQuestionRequest(sessionId, mRoomId, allowQuestionStatus, cCRequestCallback);
    }

    /**
     * 发送随堂测结果数据
     *
     * @param ballotId
     * @param ballotNum
     */
    public void sendBallotData(String ballotId, ArrayList<Integer> ballotNum, String ballotContent) {
        if (PatchProxy.proxy(new Object[]{ballotId, ballotNum, ballotContent}, this, changeQuickRedirect, false, 177, new Class[]{String.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null ballot id throws NullPointerException with a localized message.
        // ballotNum and ballotContent are not checked.
        if (TextUtils.isEmpty(ballotId)) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        // User id, name and live time come from interactBean, which must be set.
        CCSocketManager.getInstance().sendBallotData(ballotId, interactBean.getUserId(), ballotNum, interactBean.getUserName(), ballotContent, interactBean.getLiveTime());
    }

    /**
     * 发送蓝牙状态
     */
    public void sendBluetoothStatus(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 229, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The setting is sent under the key "bluetooth" for the pusher user id. The state string
        // goes unvalidated.
        CCSocketManager.getInstance().updateUserSetting(getUserIdInPusher(), "bluetooth", state);
    }

    /**
     * 发送脑图数据
     *
     * @param stomType 类型 
     * @param stomData 脑图数据
     * @param sourceId 脑图id
     */
    public void sendBrainStomData(String stomType, String stomData, String sourceId) {
        if (PatchProxy.proxy(new Object[]{stomType, stomData, sourceId}, this, changeQuickRedirect, false, 176, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type and data are required; sourceId may be empty or null.
        if (TextUtils.isEmpty(stomType) || TextUtils.isEmpty(stomData)) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        CCSocketManager.getInstance().socketsendBrainStomData(stomType, interactBean.getUserId(), stomData, interactBean.getUserName(), sourceId, interactBean.getLiveTime());
    }

    /**
     * 发送文档/白板操作数据
     *
     * @param _data 操作数据
     */
    public void sendDocOperator(String _data) {
        if (PatchProxy.proxy(new Object[]{_data}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Socket errors are handed to Tools.handleException instead of reaching the caller. The
        // PPT trigger and media insert senders do the same.
        try {
            CCSocketManager.getInstance().sendDocOperator(_data);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendDocPPTTrigger(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CCSocketManager.getInstance().sendDocPPTTrigger(state);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }


    public void sendDrawData(DrawBaseBean drawDataBean) {
        if (PatchProxy.proxy(new Object[]{drawDataBean}, this, changeQuickRedirect, false, 164, new Class[]{DrawBaseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Drawing data is dropped without notice when interactBean is absent.
            if (interactBean == null)
                return;

            CCSocketManager.getInstance().sendDrawData(drawDataBean, interactBean.getUserName(), interactBean.getUserId(), interactBean.getLiveTime());
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendEraser(String clientType, int fontweight, String color, int width, int height, String lineId, float factor, ArrayList<LinePoint> linePoints, String fileId) {
        if (PatchProxy.proxy(new Object[]{clientType, new Integer(fontweight), color, new Integer(width), new Integer(height), lineId, new Float(factor), linePoints, fileId}, this, changeQuickRedirect, false, 165, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, Float.TYPE, ArrayList.class,
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only JSONException is caught here. interactBean must be set, or the call throws to
            // the caller.
            CCSocketManager.getInstance().eraser(interactBean.getUserName(), interactBean.getUserId(), clientType, fontweight, color, width, height, lineId, factor, linePoints, fileId, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送课件IM
     *
     * @param method
     * @param item
     */
    public void sendIMCoursewareItem(String method, CCCoursewareInfo item) {
        if (PatchProxy.proxy(new Object[]{method, item}, this, changeQuickRedirect, false, 168, new Class[]{String.class, CCCoursewareInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("message_from", "class");
            params.put("action", "hdb_operate");
            String liveTime = getInteractBean().getLiveTime();
            // "time" is milliseconds since the live started. For example, a current time of
            // 1000500 and a liveTime of "1000000" gives 500. A non-numeric liveTime throws
            // NumberFormatException, which is caught below, so no message is sent.
            params.put("time", Tools.getCurrentTimeMillis() - Long.parseLong(liveTime));
            params.put("roomid", this.getRoomId());
            params.put("page", item.getPage());
            // Whiteboard type 3 adds "ver": 2 to the outer message. Other types send no version.
            if (interactBean.getWhiteboardType() == whiteboardTypeMultipage) {
                params.put("ver", 2);
            }
            JSONObject value = new JSONObject();
            value.put("type", method);
            value.put("recordid", "recordid");
            value.put("viewerid", this.getUserIdInPusher());
            // The message id is liveId, pusher user id and current millis joined by underscores,
            // e.g. "L1_u9_123456". Two sends in the same millisecond from the same user get the
            // same id.
            value.put("msgid", this.getInteractBean().getLiveId() + "_" + this.getUserIdInPusher() + "_" + Tools.getCurrentTimeMillis());
            value.put("liveid", this.getInteractBean().getLiveId());
            // The method name stands in for rid when the item has no path id, or an empty one.
            value.put("rid", item.getPathId() != null && item.getPathId().length() != 0 ? item.getPathId() : method);
            // The payload depends on the method: "delete" sends the delete form, "wheel" sends the
            // wheel form, anything else sends the full item JSON.
            value.put("data", "delete".equals(method) ? item.getDeleteJsonObject() : ("wheel".equals(method) ? item.getWheelJsonObject() : item.getJsonObject()));
            params.put("value", value);
            // 发送IM
            CCImManager.getInstance().sendMessage(params.toString(), new GroupImCallback() {
                public void onSuccess(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 436, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(response.toString());
                }

                public void onFailure(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 437, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.logw("sendCoursewareItem", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendInsertMedia(String simplePptId) {
        if (PatchProxy.proxy(new Object[]{simplePptId}, this, changeQuickRedirect, false, 226, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CCSocketManager.getInstance().sendInsertMedia(simplePptId);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendLine(final int mode, final String drawId, final int color, final String docId, final int page,
                         final int width, final String fileName, final float thickness,
                         final ArrayList<LinePoint> linePoints, final String progress) {
        final Class[] parTypes = {int.class, String.class, int.class, String.class, int.class, int.class, String.class, float.class, ArrayList.class, String.class};
        // The Object array, boxed the same way, and parTypes must list the parameters in the same
        // order and types as the signature.
        if (PatchProxy.proxy(new Object[]{new Integer(mode), drawId, new Integer(color), docId, new Integer(page), new Integer(width), fileName, new Float(thickness), linePoints, progress}, this, changeQuickRedirect, false, 163, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            // With no interactBean nothing is sent and the caller is not told. Any exception goes
            // to Tools.handleException and is never rethrown.
            if (this.interactBean != null) {
                CCSocketManager.getInstance().line(mode, this.interactBean.getUserName(), this.interactBean.getUserId(),
                        drawId, color, docId, page, width, fileName, thickness,
                        linePoints, progress, this.interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * This overload takes drawId first, has no color, and passes a url where the other passes a
     * fileName. It calls a different line overload.
     */
    public void sendLine(final String drawId, final int mode, final String docId, final int page,
                         final int width, final String url, final float thickness,
                         final ArrayList<LinePoint> linePoints, final String progress) {
        final Class[] parTypes = {String.class, int.class, String.class, int.class, int.class, String.class, float.class, ArrayList.class, String.class};
        if (PatchProxy.proxy(new Object[]{drawId, new Integer(mode), docId, new Integer(page), new Integer(width), url, new Float(thickness), linePoints, progress}, this, changeQuickRedirect, false, 159, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.interactBean != null) {
                CCSocketManager.getInstance().line(this.interactBean.getUserName(), this.interactBean.getUserId(),
                        drawId, mode, docId, page, width, url, thickness,
                        linePoints, progress, this.interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendLineToIM(CCSendDrawBean sendBean) {
        if (PatchProxy.proxy(new Object[]{sendBean}, this, changeQuickRedirect, false, 160, new Class[]{CCSendDrawBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendLineToIM=");
            JSONObject requestJson = new JSONObject();
            // The routing header is filled only when interactBean is set. The body below reads
            // interactBean without this check.
            if (this.interactBean != null) {
                requestJson.put("msgId", buildRequestId());
                requestJson.put("functionCode", "class-bluetooth-draw");
                requestJson.put("liveId", this.interactBean.getLiveId());
                requestJson.put("localTime", ToolsTemp.getLocalTimeISO8601());
                requestJson.put("broadcast", sendBean.isBroadcast());
                ArrayList<String> userIdList = sendBean.getToUserIdList();
                JSONArray userIdListJsonArray = new JSONArray();
                // A null or empty recipient list still puts an empty "toUserIdList" array in the
                // header.
                if (userIdList != null && userIdList.size() > 0) {
                    for (String userId : userIdList) {
                        userIdListJsonArray.put(userId);
                    }
                }
                requestJson.put("toUserIdList", userIdListJsonArray); //toUserIdList
                requestJson.put("eventName", "bluetooth_draw");
            }
            JSONObject chatMsg = new JSONObject();
            chatMsg.put("action", "bluetooth_draw");
            chatMsg.put("fromUserId", interactBean.getUserId());
            chatMsg.put("ownerUserId", sendBean.getOwnerUserId());
            chatMsg.put("ownerUserName", interactBean.getUserName());
            chatMsg.put("role", getRoleName(role));
            String liveStartTime = interactBean.getLiveTime();
            // Adds "time" only when the live start time is non-blank. It is elapsed seconds,
            // assuming the start time is an epoch-millisecond string: now 1,000,000 ms and start
            // 940,000 ms give 60,000 ms, which is sent as 60. A non-numeric start time throws
            // NumberFormatException, which the inner catch does not cover. The outer catch then
            // ends the call and nothing is sent.
            if (null != liveStartTime && liveStartTime.trim().length() != 0) {
                try {
                    long time = System.currentTimeMillis() - Long.valueOf(liveStartTime);
                    chatMsg.put("time", time / 1000l);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject valueJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            JSONArray drawArray = new JSONArray();
            dataJson.put("alpha", 1);
            dataJson.put("color", sendBean.getColor());
            dataJson.put("viewername", interactBean.getUserName());
            dataJson.put("viewerid", interactBean.getUserId());
            dataJson.put("drawid", sendBean.getDrawId());
            dataJson.put("docid", sendBean.getDocId());
            // A failure while reading points, for example a null point list, keeps the points
            // added so far and an empty or partial "draw" array. The message is still sent.
            try {
                for (LinePoint point : sendBean.getPoints()) {
                    JSONObject pointJson = new JSONObject();
                    pointJson.put("x", point.x);
                    pointJson.put("y", point.y);
                    drawArray.put(pointJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataJson.put("draw", drawArray);
            dataJson.put("height", sendBean.getHeight());
            dataJson.put("name", sendBean.getFileName());
            dataJson.put("page", sendBean.getPage());
            dataJson.put("thickness", sendBean.getThickness());
            dataJson.put("type", 2);
            dataJson.put("width", sendBean.getWidth());
            valueJson.put("fileName", sendBean.getFileName());
            valueJson.put("page", sendBean.getPage());
            valueJson.put("data", dataJson);
            chatMsg.put("value", valueJson);
            // The header JSON goes as the first argument and the drawing body as the second;
            // sendPageChangeToIM uses the same order.
            String val = chatMsg.toString();
            String keyStr = requestJson.toString();
            CCImManager.getInstance().sendMessage(keyStr, val);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 发送聊天消息
     *
     * @param msg 消息
     */
    public void sendMsg(final String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendMsg");
            // checkChatPermission throws CCChatException when chat is not allowed. The error is
            // passed to chatListener.onError when a listener is set; otherwise it is only printed.
            // Only CCChatException is caught here, so other exceptions reach the caller.
            checkChatPermission();
            CCSocketManager.getInstance().socketsendMsg(msg);
        } catch (CCChatException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 课件翻页发送给IM
     *
     * @param sendBean
     */
    public void sendPageChangeToIM(CCSendPageChangeBean sendBean) {
        if (PatchProxy.proxy(new Object[]{sendBean}, this, changeQuickRedirect, false, 161, new Class[]{CCSendPageChangeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPageChangeToIM=");
            JSONObject requestJson = new JSONObject();
            // One msgId is built and written both into the routing header and into value.msgid, so
            // the two halves of the message carry the same id.
            String msgId = buildRequestId();
            if (this.interactBean != null) {
                requestJson.put("msgId", msgId);
                requestJson.put("functionCode", "class-bluetooth-page-change");
                requestJson.put("liveId", this.interactBean.getLiveId());
                requestJson.put("localTime", ToolsTemp.getLocalTimeISO8601());
                requestJson.put("broadcast", sendBean.isBroadcast());
                ArrayList<String> userIdList = sendBean.getToUserIdList();
                JSONArray userIdListJsonArray = new JSONArray();
                if (userIdList != null && userIdList.size() > 0) {
                    for (String userId : userIdList) {
                        userIdListJsonArray.put(userId);
                    }
                }
                requestJson.put("toUserIdList", userIdListJsonArray); //toUserIdList
                requestJson.put("eventName", "bluetooth_page_change");
            }
            JSONObject chatMsg = new JSONObject();
            // Any failure while building value or time is logged here, and the message is still
            // sent with whatever chatMsg holds by then. "value" is put before "time", so a bad
            // live start time still leaves the page data in place.
            try {
                chatMsg.put("action", "bluetooth_page_change");
                JSONObject value = new JSONObject();
                value.put("docid", sendBean.getDocId());
                value.put("fileName", sendBean.getFileName());
                value.put("totalPage", sendBean.getTotalPage());
                value.put("liveid", interactBean.getLiveId());
                value.put("url", sendBean.getUrl());
                value.put("useSDK", sendBean.isUseSDK());
                value.put("mode", sendBean.getMode());
                value.put("page", sendBean.getPage());
                value.put("width", sendBean.getWidth());
                value.put("height", sendBean.getHeight());
                value.put("msgid", msgId);
                chatMsg.put("value", value);
                String liveStartTime = interactBean.getLiveTime();
                // Unlike sendLineToIM, there is no blank check. A null or non-numeric live time
                // lands in the catch below and "time" is left out.
                long time = System.currentTimeMillis() - Long.valueOf(liveStartTime);
                chatMsg.put("time", time / 1000l);
            } catch (Exception e) {
                Tools.handleException(e);
            }
            String ccimMsg = chatMsg.toString();
            String strTargetUserId = requestJson.toString();
            CCImManager.getInstance().sendMessage(strTargetUserId, ccimMsg);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 发送聊天图片
     *
     * @param picMsg 图片路径
     */
    public void sendPic(String picMsg) {
        if (PatchProxy.proxy(new Object[]{picMsg}, this, changeQuickRedirect, false, 258, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPic");
            checkChatPermission();
            // 图片处理
            CCSocketManager.getInstance().socketsendMsg(transformPicMsg(picMsg));
        } catch (CCChatException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发送私聊消息
     *
     * @param msg  消息
     * @param user 目标对象
     */
    public void sendPrivateMsg(String msg, CCUser user) {
        if (PatchProxy.proxy(new Object[]{msg, user}, this, changeQuickRedirect, false, 257, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendMsg");
            checkChatPermission();
            CCSocketManager.getInstance().socketPrivateSendMsg(msg, getRoleName(getRole()), getUserIdInPusher(),
                    getUserName(), user.getUserName(), user.getUserId());
        } catch (CCChatException | JSONException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发送私聊图片消息
     *
     * @param path 图片路径
     * @param user 目标对象
     */
    public void sendPrivatePic(String path, CCUser user) {
        if (PatchProxy.proxy(new Object[]{path, user}, this, changeQuickRedirect, false, 259, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPrivatePic");
            checkChatPermission();
            // The sender id and name are read from getInstance(), not from this object.
            CCAtlasClient client = getInstance();
            CCSocketManager.getInstance().socketPrivateSendMsg(transformPicMsg(path), getRoleName(getRole()), client.getUserIdInPusher(),
                    client.getUserName(), user.getUserName(), user.getUserId());
        } catch (CCChatException | JSONException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发布消息
     *
     * @param jsonObject
     */
    public void sendPublishMessage(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 228, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded as is, with no interactBean check and no exception handling.
        CCSocketManager.getInstance().sendPublishMessage(jsonObject);
    }

    /**
     * 发送问题
     *
     * @param questionId
     * @param content
     * @param liveId
     */
    public void sendQuestion(String questionId, String content, String liveId) {
        if (PatchProxy.proxy(new Object[]{questionId, content, liveId}, this, changeQuickRedirect, false, 232, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestion(questionId, content, liveId);
    }

    /**
     * 发送问题答案
     *
     * @param questionId 问题 id
     * @param answerId   答案 id
     * @param roleType
     * @param userId
     * @param userName
     * @param alias
     */
    public void sendQuestionAnswer(String questionId, String answerId, int roleType, String userId, String userName, String alias) {
        if (PatchProxy.proxy(new Object[]{questionId, answerId, new Integer(roleType), userId, userName, alias}, this, changeQuickRedirect, false, 230, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestionAnswer(questionId, answerId, roleType, userId, userName, alias);
    }

    /**
     * 发布问题
     *
     * @param questionId
     */
    public void sendQuestionPublic(String questionId) {
        if (PatchProxy.proxy(new Object[]{questionId}, this, changeQuickRedirect, false, 231, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestionPublic(questionId);
    }

    /**
     * 向服务器发送视频操作
     *
     * @param x
     * @param y
     * @param urlX
     * @param urlY
     * @param buttonValue
     * @param doc_id
     * @param name
     * @param url
     * @param page
     * @param color
     * @param draw_id
     * @param userId
     * @param userName
     */
    public void sendVideoOperator(final double x, final double y, final double urlX, final double urlY, final int buttonValue, final String doc_id, final String name, final String url, final int page, final String color, final String draw_id, final String userId, final String userName) {
        final Class[] parTypes = {double.class, double.class, double.class, double.class, int.class, String.class, String.class, String.class, int.class, String.class, String.class, String.class, String.class};
        if (PatchProxy.proxy(new Object[]{new Double(x), new Double(y), new Double(urlX), new Double(urlY), new Integer(buttonValue), doc_id, name, url, new Integer(page), color, draw_id, userId, userName}, this, changeQuickRedirect, false, 227, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.interactBean != null) {
                // interactBean only gates the call. The user id and name sent come from the
                // parameters.
                CCSocketManager.getInstance().videoOperator(x, y, urlX, urlY, buttonValue, doc_id, name, url, page, color, draw_id, userId, userName);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 向服务器发送问卷调查的答案及卷子id
     *
     * @param questionnaireId 问卷id
     * @param content         回答的内容
     */
    public void sendVoteSelected(String questionnaireId, String content, boolean isReset, ArrayList<Integer> optionIds) {
        // Booleans go to the proxy as a Byte of 1 or 0, while the type list names boolean.
        if (PatchProxy.proxy(new Object[]{questionnaireId, content, new Byte(isReset ? (byte) 1 : (byte) 0), optionIds}, this, changeQuickRedirect, false, 174, new Class[]{String.class, String.class, Boolean.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // This overload always takes the answer-card route.
        sendVoteSelected(questionnaireId, content, isReset, optionIds, true);
    }

    /**
     * 向服务器发送问卷调查的答案及卷子id
     *
     * @param questionnaireId 问卷id
     * @param content         回答的内容
     */
    public void sendVoteSelected(String questionnaireId, String content, boolean isReset, ArrayList<Integer> optionIds, boolean isCard) {
        if (PatchProxy.proxy(new Object[]{questionnaireId, content, new Byte(isReset ? (byte) 1 : (byte) 0), optionIds, new Byte(isCard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 175, new Class[]{String.class, String.class, Boolean.TYPE, ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty id, content or option list throws NullPointerException, including for an
        // empty string.
        if (TextUtils.isEmpty(questionnaireId) || TextUtils.isEmpty(content) || optionIds == null || optionIds.size() == 0) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        // A reset must carry exactly one option id.
        if (isReset && optionIds.size() != 1) {
            throw new IllegalArgumentException(Tools.getString(R.string.cc_error_no_multi_answer));
        }
        // interactBean must already be set, because both branches read it without a null check.
        if (isCard) {
            // Success and failure callbacks are empty, so the caller gets no result from the card
            // request.
            new CCAnswerCardRequest(questionnaireId, getRoomId(), this.interactBean.getLiveId(), optionIds, new CCRequestCallback() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        } else {
            CCSocketManager.getInstance().socketsendVoteSelected(questionnaireId, content, this.interactBean.getUserName(), isReset, optionIds);
        }
    }

    /**
     * 设置APP支持手机方向
     *
     * @return
     */
    public boolean setAppOrientation(int orientation) {
        final Class[] parTypes = {int.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 113, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            // The proxy result is unboxed as Boolean.
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/setAppOrientation?orientation=" + orientation);
        // Returns false and applies nothing when no liveManager is attached.
        if (liveManager != null) {
            liveManager.setAppOrientation(orientation);
            return true;
        }
        return false;
    }

    /**
     * 设置APP仅支持手机横屏或竖屏
     *
     * @param isPortrait true为竖屏，false为横屏
     * @return
     */
    public boolean setAppOrientation(boolean isPortrait) {
        final Class[] parTypes = {boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/setAppOrientation?isPortrait=" + isPortrait);
        if (liveManager != null) {
            // Portrait maps to 0 and landscape to 1, the values handed to the int overload.
            if (isPortrait) {
                liveManager.setAppOrientation(0);
            } else {
                liveManager.setAppOrientation(1);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置观众移除监听
     *
     * @param audRemoveListener
     */
    public void setAudRemoveListener(CCAudRemoveListener audRemoveListener) {
        this.audRemoveListener = audRemoveListener;
    }

    /**
     * 设置 UserListener
     *
     * @param audienceUserListener
     */
    public void setAudienceUserListener(CCAudienceUserListener audienceUserListener) {
        this.audienceUserListener = audienceUserListener;
    }

    /**
     * Only stores the flag, with no proxy check and no call to liveManager.
     */
    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * 公聊回调监听
     *
     * @param chatListener
     */
    public void setCCChatListener(CCChatListener chatListener) {
        if (PatchProxy.proxy(new Object[]{chatListener}, this, changeQuickRedirect, false, 255, new Class[]{CCChatListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "setCCChatListener");
        // Replaces any earlier listener. Passing null drops it, after which chat errors are only
        // printed.
        this.chatListener = chatListener;
    }

    /**
     * 课件备份数据监听
     *
     * @param backupListener
     */
    public void setCCDomSyncBackupListener(CCDomSyncBackupListener backupListener) {
        this.domSyncBackupListener = backupListener;
    }

    /**
     * set 成员进入/离开回调监听
     *
     * @param joinUserListener
     */
    public void setCCJoinUserListener(CCJoinUserInOutSoundListener joinUserListener) {
        this.joinUserInOutSoundListener = joinUserListener;
    }

    /**
     * 直播间的事件监听、业务
     *
     * @param eventCallBack
     */
    public void setCCLiveEventCallBack(CCLiveEventCallBack eventCallBack) {
        this.liveEventCallBack = eventCallBack;
    }

    /**
     * 房间用户设置监听
     *
     * @param listener
     */
    public void setCCRoomUserSettingListener(CCRoomUserSettingListener listener) {
        this.roomUserSettingListener = listener;
    }

    /**
     * 切换摄像头
     *
     * @param isFront
     * @return
     */
    public boolean setCameraType(boolean isFront) {
        final Class[] parTypes = {boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 278, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (liveManager != null) {
            // Returns liveManager's own result; false only when no liveManager is attached.
            return liveManager.setCameraType(isFront);
        }
        return false;
    }

    /**
     * 监听房间被清空消息
     *
     * @param listener
     */
    public void setClearRoomListener(CCClearRoomListener listener) {
        this.clearRoomListener = listener;
    }

    /**
     * 清除用户信息缓存标识
     */
    public void setClearUserCache(boolean clearUserCache) {
        // Only stores the flag; nothing here reads it.
        this.clearUserCache = clearUserCache;
    }

    /**
     * 问题收集回调
     *
     * @param collectionIssueListener
     */
    public void setCollectionIssueListener(CCColletionIssueListener collectionIssueListener) {
        this.collectionIssueListener = collectionIssueListener;
    }

    /**
     * 课件监听
     *
     * @param coursewareListener
     */
    public void setCoursewareListener(CCOnCoursewareListener coursewareListener) {
        this.coursewareListener = coursewareListener;
    }

    /**
     * 设置 文档消息回调
     *
     * @param listener
     */
    public void setDocSyncMessageListener(OnDocSyncMessageListener listener) {
        this.docSyncMessageListener = listener;
    }

    /**
     * 双师模式下的课件监听
     *
     * @param listener
     */
    public void setDoubleTeacherDocListener(OnDoubleTeacherDocListener listener) {
        this.doubleTeacherDocListener = listener;
    }

    @Deprecated
    public void setDoubleTeacherListener(OnDoubleTeacherListener listener) {
        this.doubleTeacherListener = listener;
    }

    public boolean setLianmaiMode(int mode, ResultCallback<Void> messageCallback) {
        // A live room rejects this call before the role check. Even roles 0 and 4 get the
        // not-supported failure there.
        if (isRoomLive()) {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            return false;
        }
        // 仅角色 0、4 有权限修改
        if (role == PRESENTER || role == ASSISTANT) {
            Map<String, Object> params = new ConcurrentHashMap<>();
            // The mode is mapped to the server's classtype: 0 gives "2", 1 gives "1", and any
            // other value gives "3".
            params.put("classtype", mode == 0 ? "2" : mode == 1 ? "1" : "3");
            postRoomRequest(params, messageCallback);
            // Returning true only means the request was posted. The server's answer arrives
            // through messageCallback, which may be null.
            return true;
        } else {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return false;
        }
    }

    public boolean setMediaMode(int mode, ResultCallback<Void> messageCallback) {
        if (isRoomLive()) {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            return false;
        }
        if (role == PRESENTER || role == ASSISTANT) {
            Map<String, Object> params = new ConcurrentHashMap<>();
            // The mode is mapped to video_mode: 0 gives "2" and every other value gives "1".
            params.put("video_mode", mode == 0 ? "2" : "1");
            postRoomRequest(params, messageCallback);
            return true;
        } else {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return false;
        }
    }

    @Deprecated
    public void setRegion(String id, final CCAtlasCallBack<Void> callBack) {
        // Only the first stream whose id matches is used. If no stream matches, or id is null, no
        // request is made and callBack is never called.
        for (SubscribeRemoteStream remoteStream : mSubableRemoteStreams) {
            if (remoteStream.getRemoteStream().getStreamId().equals(id)) {
                EasyCall call = apiService.changeRegion(interactBean.getRoom().getRoomId(), sessionId, remoteStream.getRemoteStream().getStreamId(), role, new EasyCallback() {
                    @Override
                    public void onResponse(EasyCall call, EasyResponse response) {
                        // The response body is not read. Success carries null.
                        callbackOnMain(callBack, null);
                    }

                    @Override
                    public void onFailure(EasyCall call, Throwable t) {
                        // Request failures are reported with code 1001 and the throwable's
                        // message.
                        notifyFailure(1001, t.getMessage(), callBack);
                    }
                });
                // The call is added to pendingCalls so it stays reachable after this method
                // returns.
                pendingCalls.add(call);
                break;
            }
        }

    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setPlayViewModeFit(boolean isFit) {

    }

    /**
     * 设置本地视频镜像模式。
     *
     * @param mirror true 镜像模式
     */
    @Deprecated
    public void setMirror(SurfaceView surfaceView, boolean mirror) throws StreamException {
        setLocalVideoMirror(mirror);
    }

    /**
     * 设置本地视频镜像模式。
     *
     * @param mirror true 镜像模式
     */
    public boolean setLocalVideoMirror(boolean mirror) {
        Tools.log("CCAtlasClient", "1-5/setLocalVideoMirror?mirror=" + mirror);
        // Returns false and applies nothing when there is no live manager yet. A mirror setting
        // made before that point is not kept.
        if (liveManager != null) {
            liveManager.setLocalVideoMirrorMode(mirror);
            return true;
        } else {
            return false;
        }
    }


    public void setLocalVideoOrientation(int appRotation, int playViewMode){
        Tools.log("CCAtlasClient", "1-5/setLocalVideoOrientation?rotation=" + appRotation + "&orientation=" + playViewMode);
        if (liveManager != null){
            liveManager.setAppOrientation(appRotation);
        }
    }

    public void setOnAllowSubscribeListener(OnAllowSubscribeListener listener) {
        this.allowSubscribeListener = listener;
    }

    public void setOnAnswerNamedListener(OnAnswerNamedListener listener) {
        this.answerNamedListener = listener;
    }

    @Deprecated
    public void setOnAtlasServerListener(OnAtlasServerListener listener) {

    }

    public void setOnBallotListener(OnBallotListener ballotListener) {
        this.ballotListener = ballotListener;
    }

    public void setOnBrainStomListener(OnBrainStomListener listener) {
        this.brainStormListener = listener;
    }

    public void setOnClassPreStatusListener(OnClassPreStatusListener listener) {
        classPreStatusListener = listener;
    }

    public void setOnClassStatusListener(OnClassStatusListener listener) {
        classStatusListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnDocViewListener(OnDocViewListener listener) {

    }

    public void setOnDomSyncListener(OnDomSyncListener listener) {
        this.domSyncListener = listener;
    }

    /**
     * 已废弃
     */
    @Deprecated
    public void setOnDoubleTeacherIsDrawListener(OnDoubleTeacherIsDrawListener listener) {
        this.doubleTeacherIsDrawListener = listener;
    }

    public void setOnExitRoomListener(OnExitRoomListener exitRoomListener) {
        this.exitRoomListener = exitRoomListener;
    }

    public void setOnFollowUpdateListener(OnFollowUpdateListener listener) {
        followUpdateListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnGetVoiceVolumeListener(OnGetVoiceVolumeListener listener) {

    }

    public void setOnGroupEventListener(OnGroupEventListener listener) {
        this.groupEventListener = listener;
    }

    public void setOnIMServerListener(IMServerListener imServerListener) {
        this.imServerListener = imServerListener;
    }

    public void setOnInterWramMediaListener(OnInterWramMediaListener listener) {
        interWramMediaListener = listener;
    }

    public void setOnInterludeMediaListener(OnInterludeMediaListener listener) {
        interludeMediaListener = listener;
    }

    public void setOnLockListener(OnLockListener listener) {
        lockListener = listener;
    }

    public void setOnMediaListener(OnMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * 回调已弃用
     */
    @Deprecated
    public void setOnMediaModeUpdateListener(OnMediaModeUpdateListener listener) {
    }

    public void setOnMediaSyncListener(OnMediaSyncListener listener) {
        mediaSyncListener = listener;
    }

    public void setReenterListener(CCReenterListener listener) {
        this.reenterListener = listener;
    }

    public void setOnNotifyMaiStatusLisnter(OnNotifyMaiStatusLisnter lisnter) {
        this.notifyMaiStatusListener = lisnter;
    }

    public void setOnNotifyStreamListener(OnNotifyStreamListener listener) {
        // Unlike the other setters, this one rejects null, so this listener cannot be cleared by
        // passing null.
        ObjectHelper.requireNonNull(listener, "observer == null");
        mClientObserver = listener;
    }


    public void setOnOperationDocListener(OnOperationDocListener listener) {
        operationDocListener = listener;
    }

    public void setOnPPTTriggerListener(OnPPTTriggerListener callback) {
        pptTriggerCallback = callback;
    }

    public void setOnPublishMessageListener(OnPublishMessageListener listener) {
        this.publishMessageListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnPublishStreamErrListener(OnPublishStreamErrListener listener) {

    }

    public void setOnReceiveNamedListener(OnReceiveNamedListener listener) {
        this.receiveNamedListener = listener;
    }

    public void setOnRecivePublishError(OnRecivePublishError listener) {
        publishErrorListener = listener;
    }

    public void setOnReciveQuestionEventListener(OnQuestionEventListener listener) {
        this.questionEventListener = listener;
    }

    public void setOnRollCallListener(OnRollCallListener listener) {
        this.rollCallListener = listener;
    }

    public void setOnRoomTimerListener(OnRoomTimerListener listener) {
        this.roomTimerListener = listener;
    }

    public void setOnRtmpSyncListener(OnRtmpSyncListener listener) {
        this.rtmpSyncListener = listener;
    }

    public void setOnSendCupListener(OnSendCupListener listener) {
        this.sendCupListener = listener;
    }

    public void setOnSendFlowerListener(OnSendFlowerListener listener) {
        this.sendFlowerListener = listener;
    }

    public void setInteractListener(CCInteractListener listener) {
        this.interactListener = listener;
    }

    public void setOnSendHammerListener(OnSendHammerListener listener) {
        this.sendHammerListener = listener;
    }

    public void setOnServerListener(OnServerListener listener) {
        serverListener = listener;
    }

    public void setOnStartNamedListener(OnStartNamedListener listener) {
        this.startNamedListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnStreamNetStatsListener(OnStreamNetStatsListener listener) {

    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnStreamStatsListener(OnStreamStatsListener listener) {

    }

    public void setOnSwitchOperateListener(OnSwitchOperateListener listener) {
        switchOperateListener = listener;
    }

    public void setOnSwitchSpeak(OnSwitchSpeak listener) {
        switchSpeakListener = listener;
    }

    public void setOnTalkerAudioStatusListener(OnTalkerAudioStatusListener listener) {
        talkerAudioStatusListener = listener;
    }

    public void setOnTeacherDownListener(OnTeacherDownListener listener) {
        teacherDownListener = listener;
    }

    public void setOnTeacherGoListener(OnTeacherGoListener listener) {
        teacherGoListener = listener;
    }

    /**
     * 回调已弃用
     */
    @Deprecated
    public void setOnTemplateTypeUpdateListener(OnTemplateTypeUpdateListener listener) {
    }

    public void setOnUserControlListener(OnUserControlListener listener) {
        userControlListener = listener;
    }


    /**
     * 监听人数变化
     */
    public void setOnUserCountUpdateListener(OnUserCountUpdateListener listener) {
        userCountUpdateListener = listener;
    }

    public void setOnUserHand(OnUserHand listener) {
        this.userHandListener = listener;
    }

    @Deprecated
    public void setOnUserRoomStatus(OnUserRoomStatus listener) {
        this.userRoomStatusListener = listener;
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        videoControlListener = listener;
    }


    public void setPracticeListener(CCPracticeListener practiceListener) {
        this.practiceListener = practiceListener;
    }


    public void setQuestionListener(CCQuestionCallBack questionListener) {
        this.questionCallBack = questionListener;
    }


    public void setRole(int role, final CCAtlasCallBack callBack) {
        // A null callback throws here, before any role check. This happens even when the requested
        // role would be rejected.
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        Tools.log("CCAtlasClient", "1-11/setRole?role=" + role +
                "&mRole=" + this.role);
        // 仅支持在角色 7、8、9 之间切换
        if (role != 7 &&
                role != 8 &&
                role != 9) {
            callBack.onFailure(101,
                    Tools.getString(R.string.cc_change_role_fail));
            return;
        }
        // The current role must also be 7, 8 or 9. Any other current role fails with code 101,
        // whatever the target is.
        if (this.role != 7 &&
                this.role != 8 &&
                this.role != 9) {
            callBack.onFailure(101,
                    Tools.getString(R.string.cc_change_role_fail));
            return;
        }
        // Asking for the role already held reports success at once. No socket message is sent and
        // callBack is not replaced.
        if (role == this.role) {
            callBack.onSuccess(Tools.getString(R.string.cc_change_role_no_same));
            return;
        }
        this.callBack = callBack;
        // The requested role is kept in pendingRole while the change goes out over the socket.
        // this.role is not changed by this method.
        pendingRole = role;
        // The current and target role names are both sent. Success or failure is reported later
        // through the stored callBack, not from this method.
        CCSocketManager.getInstance().sendChangeRole(getRoleName(this.role), getRoleName(role));
    }


    /**
     * 设置分辨率
     */
    public void setResolution(int resolution) {
        // Assumes a portrait video render.
        setResolution(resolution, true);
    }

    /**
     * 设置分辨率，并按房间默认分辨率限制上限
     */
    public void setResolution(int resolution, boolean isVideoRenderPortrait) {
        Tools.log("CCAtlasClient", "1-5/setResolution?resolution=" + resolution + "&isVideoRenderPortrait=" + isVideoRenderPortrait);
        // Only the four listed heights are accepted as given. Any other value, such as 360 or 0,
        // is replaced by getDefaultResolution() before the cap below is applied.
        switch (resolution) {
            default:
                resolution = getDefaultResolution();
                break;
            case 1080:
            case 720:
            case 480:
            case 240:
                break;
        }
        try {
            // The room's default resolution caps the requested one. For example, a request for
            // 1080 in a room whose default is 720 becomes 720, while 480 stays 480. If the room
            // default is not one of the four heights, no cap is applied.
            int defaultResolution = interactBean.getDefault_resolution();
            if (defaultResolution == 1080) {
                if (resolution > 1080) {
                    resolution = 1080;
                }
            } else if (defaultResolution == 720) {
                if (resolution > 720) {
                    resolution = 720;
                }
            } else if (defaultResolution == 480) {
                if (resolution > 480) {
                    resolution = 480;
                }
            } else if (defaultResolution == 240) {
                if (resolution > 240) {
                    resolution = 240;
                }
            }
        } catch (Exception e) {
            // Any exception here, such as interactBean not being set yet, skips the cap and keeps
            // the value chosen by the switch. Nothing is reported to the caller.
            e.printStackTrace();
        }
        this.resolution = resolution;
        // The bitrate follows from the final resolution in steps: up to 240 gives 250, up to 480
        // gives 500, up to 720 gives 800, and anything higher gives 2000. The ranges also cover a
        // value from getDefaultResolution() that is not one of the four heights.
        if (resolution <= 240) {
            bitrate = 250;
        } else if (resolution <= 480) {
            bitrate = 500;
        } else if (resolution <= 720) {
            bitrate = 800;
        } else {
            bitrate = 2000;
        }
        // The resolution and bitrate fields are updated even when liveManager is null. Only the
        // engine call is skipped in that case.
        if (liveManager != null){
            liveManager.setResolution(resolution, isVideoRenderPortrait);
        }

    }

    /**
     * Renders without mirroring.
     */
    public SurfaceView setSubRender(final Context context, final CCStream ccStream, final int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode) }, this, changeQuickRedirect, false, 131, new Class[]{ Context.class, CCStream.class, int.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        return setSubRender(context, ccStream, renderMode, false);
    }

    public SurfaceView setSubRender(final Context context, final CCStream ccStream, final int renderMode, boolean mirror) {
        // Boolean arguments go to the proxy boxed as a Byte of 1 or 0, matching the boolean.class
        // entry in the type array. Keep both arrays in the same order as the parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 132, new Class[]{ Context.class, CCStream.class, int.class, boolean.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Tools.log("CCAtlasClient", "1-6/setSubRender?streamId" + ((ccStream != null) ? ccStream.getStreamId() : "null") + "&renderMode=" + renderMode + "&mirror=" + mirror);
        checkSdkInit();
        // Without interactBean no view is created and null is returned.
        if (interactBean == null)
            return null;

        // A null stream means the local preview. Any other stream is rendered as remote video with
        // the given mirror flag.
        if (ccStream == null) {
            if (liveManager != null)
                return liveManager.startPreview(context, renderMode);
        }
        // 远程视频
        else {
            if (liveManager != null)
                return liveManager.setupRemoteVideo(context, ccStream, renderMode, mirror);
        }
        // This is reached only when liveManager is null, because both branches above return
        // whenever it exists.
        muteStream(ccStream);

        return null;
    }

    @Deprecated
    public SurfaceView setSubRender(SurfaceView surfaceView, final CCStream ccStream) {
        // The passed surfaceView is not used. The stored context and render mode 2 are used
        // instead.
        return setSubRender(context, ccStream, 2);
    }

    public View setSubRender2(Context context, final CCStream ccStream, final int renderMode, boolean mirror) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 128, new Class[]{ Context.class, CCStream.class, int.class, boolean.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Tools.log("CCAtlasClient", "1-6/setSubRender2?streamId" + ((ccStream != null) ? ccStream.getStreamId() : "null") + "&renderMode=" + renderMode + "&mirror=" + mirror);
        checkSdkInit();
        CCInteractBean ccInteractBean = this.interactBean;
        // Without interactBean no view is created and null is returned.
        if (ccInteractBean == null)
            return null;
        View surfaceView = null;
        // 本地视频
        if (ccStream == null) {
            if (liveManager != null)
                surfaceView = liveManager.startPreview2(context, renderMode);
        } else {
            // 远程视频
            if (liveManager != null)
                surfaceView = liveManager.setupRemoteVideo2(context, ccStream, renderMode, mirror);
        }
        // Unlike setSubRender, muteStream runs here on every path, after the view has been set up.
        muteStream(ccStream);

        return surfaceView;
    }

    @Deprecated
    public void setSubscribeRemoteStreams() {

        Tools.log("AltasLiveManager", " 获取可以被订阅的流集合" + mAllRemoteStreams.size());

    }

    public void setSwitchLayoutListener(CCSwitchLayoutListener switchLayoutListener) {
        this.switchLayoutListener = switchLayoutListener;
    }


    @Deprecated
    public void setTalkerAudio(int i) {
        CCInteractBean ccInteractBean = this.interactBean;
        if (ccInteractBean == null)
            return;
        apiService.setTalkerAudio(ccInteractBean.getUserId(), this.interactBean.getRoom().getRoomId(), i, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
            }
        });
    }

    public void setUpdateCustomStatus(CustomCallback customCallback) {
        this.customCallback = customCallback;
    }

    public void setVideoMirrorMode(int mirrorMode) {
        if (PatchProxy.proxy(new Object[]{ new Integer(mirrorMode) }, this, changeQuickRedirect, false, 139, new Class[]{ int.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-6/setVideoMirrorMode?mode" + mirrorMode);
        if (liveManager != null)
            liveManager.setVideoMirrorMode(mirrorMode);
    }

    public View setViewCorner(View v, int corner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ v, new Integer(corner) }, this, changeQuickRedirect, false, 122, new Class[]{ View.class, int.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Always returns null, whether or not liveManager exists.
        if (liveManager != null)
            liveManager.setViewCorner(v, corner);

        return null;
    }

    public void setVolume(int volume) {
        if (PatchProxy.proxy(new Object[]{ new Integer(volume) }, this, changeQuickRedirect, false, 191, new Class[]{ int.class }, void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.setVolume(volume);
    }

    public void socketHandleEventData(String data) {
        if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 233, new Class[]{ String.class }, void.class).isSupported) {
            return;
        }
        // Socket event data is forwarded only while the room is live and is dropped otherwise.
        if (isRoomLive()) {
            CCSocketManager.getInstance().socketHandleEventData(data);
        }
    }

    public void startLive(int live, CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ new Integer(live), callback }, this, changeQuickRedirect, false, 100, new Class[]{ int.class, CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        startLive(live, null, callback);

    }

    public void startLive(final int isRecord, final String callbackData, final CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ new Integer(isRecord), callbackData, callback }, this, changeQuickRedirect, false, 101, new Class[]{ int.class, String.class, CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/startLive?isRecord=" + isRecord + "&callbackData=" + callbackData);
        // Without interactBean no request is sent and the caller gets code 1009. The callback must
        // not be null here.
        if (this.interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        // The start time is captured once before the request, so both the success log and the
        // failure log receive the same value.
        final long start = System.currentTimeMillis();
        new StartLiveRequest(this.interactBean.getRoom().getRoomId(), this.sessionId, isRecord, callbackData, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 400, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
                CCYktLogManager.streamStartLiveFailLog(mRoomId, sessionId, isRecord, code, msg, start);
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 399, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                // The success payload is taken as the live id. Status 1 is stored before the
                // caller's callback runs, so the callback already sees the room as live.
                interactBean.setLiveId((String) data);
                interactBean.setLiveStatus(1);
                callback.onSuccess(null);
                CCYktLogManager.streamStartLiveLog(interactBean.getRoom().getRoomId(), sessionId, isRecord, start);
            }
        });

    }

    public boolean startNamed(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ new Long(time) }, this, changeQuickRedirect, false, 173, new Class[]{ long.class }, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 may start a roll call. Other roles get false and no socket message is
        // sent.
        if (role != PRESENTER && role != ASSISTANT)
            return false;
        // interactBean is not checked for null here, so this line needs it to be set.
        return CCSocketManager.getInstance().startNamed(interactBean.getUserId(), time);
    }

    public void studenthandup(boolean status, ResultCallback<Void> resultCallback) {
        if (PatchProxy.proxy(new Object[]{ new Byte(status ? (byte) 1 : (byte) 0), resultCallback }, this, changeQuickRedirect, false, 209, new Class[]{ boolean.class, ResultCallback.class }, void.class).isSupported) {
            return;
        }
        if (interactManager != null)
            interactManager.Studenthandup(status, resultCallback);
    }

    @Deprecated
    public void setRoomBroadcastListener(OnRoomBroadcastListener mBroadcastListener) {
        this.roomBroadcastListener = mBroadcastListener;
    }

    public void setRoomRemindListener(CCRoomRemindListener roomRemindListener) {
        this.roomRemindListener = roomRemindListener;
    }

    @Deprecated
    public void setServiceDomain() {
    }

    @Deprecated
    public boolean setSpeakMode(int speakMode, ResultCallback<Void> resultCallback) {
        if (interactManager != null)
            return interactManager.setSpeakMode(speakMode, resultCallback);
        return false;
    }

    @Deprecated
    public void setTimeOut(int i, int i2, int i3) {

    }

    public void setSubStreamAudio(boolean subEnable) {
        if (PatchProxy.proxy(new Object[]{ new Byte(subEnable ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 244, new Class[]{ boolean.class }, void.class).isSupported) {
            return;
        }
        // Without a room context there is no user list to check, so nothing is muted or unmuted.
        if (roomContext == null) {
            return;
        }
        // Enabling mutes the remote audio of every stream whose getUserInfo() is not 0. Disabling
        // unmutes the same streams and always turns local audio back on.
        if (subEnable) {
            for (int i = 0; i < mAllRemoteStreams.size(); i++) {
                CCStream stream = mAllRemoteStreams.get(i);
                if (stream.getUserInfo() != 0) {
                    if (liveManager != null) {
                        liveManager.muteRemoteAudioStream(stream, true);
                    }
                }
            }
            // isFirstJoin is reused here as a flag. It is cleared first and set only when the
            // local user is found among online users with audio not allowed and liveManager
            // exists. If it stays false, local audio is turned off below.
            isFirstJoin = false;

            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(interactBean.getUserId())) {
                    if (!user.getUserSetting().isAllowAudio()) {
                        if (liveManager != null) {
                            liveManager.enableLocalAudio(true);
                            isFirstJoin = true;
                        }
                    }
                }
            }

            if (!isFirstJoin) {
                if (liveManager != null)
                    liveManager.enableLocalAudio(false);
            }
        } else {
            for (int i = 0; i < mAllRemoteStreams.size(); i++) {
                CCStream stream = mAllRemoteStreams.get(i);
                if (stream.getUserInfo() != 0) {
                    if (liveManager != null) {
                        liveManager.muteRemoteAudioStream(stream, false);
                    }
                }
            }
            if (liveManager != null) {
                liveManager.enableLocalAudio(true);
            }
        }

    }

    public void startPlay(View view, String url, boolean useMultiTrack, CCStreamPlayerCallback callback) {
        if (PatchProxy.proxy(new Object[]{ view, url, new Byte(useMultiTrack ? (byte) 1 : (byte) 0), callback }, this, changeQuickRedirect, false, 186, new Class[]{ View.class, String.class, boolean.class, CCStreamPlayerCallback.class }, void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.startPlay(view, url, useMultiTrack, callback);
    }

    public SurfaceView startPreview(Context context, int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, new Integer(renderMode) }, this, changeQuickRedirect, false, 96, new Class[]{ Context.class, int.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/startPreview?renderMode=" + renderMode);
        // In audio mode no preview is started and callers get null.
        if (audioMode) {
            return null;
        }
        if (liveManager != null) {
            SurfaceView view = liveManager.startPreview(context, renderMode);
            // Only this path records the local preview, under key 0. startPreview2 keeps no entry.
            this.surfaceViews.put(0, view);
            // Roles 1 and 3 have camera and microphone forced off at preview time. Each block
            // first changes the local engine, then the stored user media state, then announces the
            // change on the socket. The state call uses 1 next to the video toggle and 0 next to
            // the audio toggle.
            if (role == TALKER || role == INSPECTOR) {
                if (getMediaMode() == MEDIA_MODE_AUDIO) {
                    if (liveManager != null)
                        liveManager.enableLocalVideo(false);
                    setUserMediaEnabled(false, 1);
                    // The video toggle is broadcast with the local user id after the local state
                    // has been changed.
                    CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }
                if (!interactBean.isAllAllowAudio()) {
                    if (liveManager != null)
                        liveManager.enableLocalAudio(false);
                    setUserMediaEnabled(false, 0);
                    CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }

            return view;
        }

        return null;
    }

    public View startPreview2(Context context, int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, new Integer(renderMode) }, this, changeQuickRedirect, false, 97, new Class[]{ Context.class, int.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/startPreview2?renderMode=" + renderMode);
        if (audioMode) {
            return null;
        }
        if (liveManager != null) {
            View view = liveManager.startPreview2(context, renderMode);

            // These role rules match startPreview, so a change to one method must be made in the
            // other as well.
            if (role == TALKER || role == INSPECTOR) {
                if (getMediaMode() == MEDIA_MODE_AUDIO) {
                    if (liveManager != null)
                        liveManager.enableLocalVideo(false);
                    setUserMediaEnabled(false, 1);
                    CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }
                if (!interactBean.isAllAllowAudio()) {
                    if (liveManager != null)
                        liveManager.enableLocalAudio(false);
                    setUserMediaEnabled(false, 0);
                    CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }
            return view;
        }

        return null;
    }

    public void stopLive(CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ callback }, this, changeQuickRedirect, false, 102, new Class[]{ CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/stopLive");
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }

        new StopLiveRequest(this.interactBean.getRoom().getRoomId(), this.sessionId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 404, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
                CCYktLogManager.stopLiveLog(false);
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 403, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                // Status goes to 0 and users are cleared before the caller is told, so its
                // callback sees the stopped state.
                interactBean.setLiveStatus(0);
                clearUsers();
                callback.onSuccess(null);
                CCYktLogManager.stopLiveLog(true);

            }
        });

    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.stopPlay();
    }

    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/stopPreview");
        if (liveManager != null) {
            liveManager.stopPreview();
        }
    }

    @Deprecated
    public void streamServerReConnect(final CCAtlasCallBack<String> callback) {
        // Platform 1 reports "otherLive" through callbackOnMain and skips the stream reset.
        if (platform == 1) {
            callbackOnMain(callback, "otherLive");
        } else {
            if (mAllRemoteStreams != null) {
                // 从尾部删除，避免删除后下标前移而漏删
                for (int castId = joinedStreams.size() - 1; castId >= 0; castId--) {
                    joinedStreams.remove(castId);
                }
            }

            new Timer().schedule(new TimerTask() {
                public void run() {
                }
            }, 100L);
        }
    }

    public boolean studentNamed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "studentNamed");
        // Answering a roll call needs role 1, received roll call info, and a non-empty user id and
        // name. Otherwise nothing is sent and false is returned.
        if (role == TALKER && namedInfo != null && interactBean != null && !TextUtils.isEmpty(interactBean.getUserId()) && !TextUtils.isEmpty(interactBean.getUserName()))
            return CCSocketManager.getInstance().studentNamed(namedInfo.getPublisherId(), namedInfo.getRollcallId(), interactBean.getUserId(), interactBean.getUserName());
        return false;
    }

    public boolean studentSign(final CCAtlasCallBack<String> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ callback }, this, changeQuickRedirect, false, 172, new Class[]{ CCAtlasCallBack.class }, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "studentSign");
        // A received roll call and a live id are both needed. Without either, no request is made.
        if (namedInfo == null || TextUtils.isEmpty(interactBean.getLiveId()))
            return false;
        new CCSignInRequest(getRoomId(), interactBean.getLiveId(), namedInfo.getRollcallId(), new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 468, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 467, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
        // The sign-in result comes only through callback. This method returns false on every path,
        // including when the request was sent.
        return false;
    }

    /**
     * Checks run in order: missing room info, then a null stream, then an already subscribed or
     * removed stream, each throwing StreamException. A stream in removedStreams can never be
     * subscribed again.
     */
    public synchronized View subscribeRemoteStream(Context context, CCStream remoteStream, int renderMode,
        boolean mirror) throws StreamException {
        Tools.log("CCAtlasClient", "1-6/SubscribeRemoteStream?" + "remoteStreamId" + (remoteStream != null ? remoteStream.getStreamId() : "null")
                + "&renderMode=" + renderMode + "&mirror=" + mirror);

        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        if (subscribedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }

        if (removedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }

        // 首先静音其音视频
        muteStream(remoteStream);

        View view = liveManager.setupRemoteVideo2(context, remoteStream, renderMode, mirror);
        if (view != null) {
            Tools.log("CCAtlasClient","subscribe:success!");
            remoteStream.setView(view);
        } else {
            Tools.log("CCAtlasClient","subscribe:fail!");
            return null;
        }
        return view;
    }

    public boolean switchAuthUserDraw(boolean authAction, String userId) {
        // Only roles 0 and 4 may change drawing rights.
        if (role != PRESENTER && role != ASSISTANT) return false;
        if (TextUtils.isEmpty(userId)) return false;
        if (roomContext == null || roomContext.getOnLineUsers() == null) return false;
        String userType = "audience";
        // A user found in the online list is sent as "talker", anyone else as "audience". The loop
        // does not stop early, so duplicate entries give the same result.
        for (CCUser onlineUser : roomContext.getOnLineUsers()) {
            if (onlineUser.getUserId().equals(userId)) {
                userType = "talker";
            }
        }
        return CCSocketManager.getInstance().switchAuthDraw(authAction, userId, userType);
    }

    @Deprecated
    public void switchCamera(CCAtlasCallBack<Boolean> callBack) {
        switchCamera();
    }

    public boolean switchCamera() {
        Tools.log("CCAtlasClient", "1-5/switchCamera");
        return liveManager != null && liveManager.switchCamera();
    }

    @Deprecated
    public void switchOnPublish(final CCAtlasCallBack<Void> callBack) {
        getLiveStatus(new CCAtlasCallBack<CCStartBean>() {
            @Override
            public void onSuccess(CCStartBean result) {
                try {
                    // Publishing settings are reapplied and reported only when the room has
                    // started and the role is 0 or 4.
                    if (result.getStart() && (role == PRESENTER || role == ASSISTANT)) {
                        // 根据已知的配置设置推流设置
                        setResolution(resolution);
                        apiService.reportPublishStart(interactBean.getRoom().getRoomId(), interactBean.getUserId()
                            , String.valueOf(interactBean.getAid()), bitrate, batchSize, frameRate, System.currentTimeMillis(), null);
                        assistantUpdateSpeakStatus(interactBean.getUserId(), interactBean.getRoom().getRoomId(),
                            "1", String.valueOf(interactBean.getAid()),
                            new CCAtlasCallBack<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    if (callBack != null) {
                                        callBack.onSuccess(null);
                                    }
                                }

                                @Override
                                public void onFailure(int errCode, String msg) {

                                }
                            });
                        // The flag is set as soon as the requests are sent, without waiting for
                        // their results. The callback fires only if the speak status update
                        // succeeds, and failures are dropped silently.
                        publishing = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }

    @Deprecated
    public void switchSpeak() {
        if (!isRoomLive() || getInteractBean().getAssistantSwitch() != 1) {
            // 房间未开播或助教开关未开启
            return;
        }
        // A lianmai status of 3 starts speaking. Any other status stops it.
        for (CCUser self : roomContext.getOnLineUsers()) {
            if (self.getUserId().equals(interactBean.getUserId())) {
                if (self.getUserRole() == PRESENTER) {
                    if (self.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        grantUserSpeak(self.getUserId(), new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // Once the teacher is speaking, every other online role 4 user is
                                // stopped.
                                for (CCUser user : roomContext.getOnLineUsers()) {
                                    if (!user.getUserId().equals(self.getUserId()) && user.getUserRole() == ASSISTANT) {
                                        revokeUserSpeak(user.getUserId(), null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {

                            }
                        });
                    } else {
                        stopSpeaking(self.getUserId(), null);
                    }
                } else if (self.getUserRole() == ASSISTANT) {
                    if (self.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        grantUserSpeak(self.getUserId(), new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // Once an assistant is speaking, every online role 0 user is
                                // stopped.
                                for (CCUser user : roomContext.getOnLineUsers()) {
                                    if (!user.getUserId().equals(self.getUserId()) && user.getUserRole() == PRESENTER) {
                                        revokeUserSpeak(user.getUserId(), null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                            }
                        });
                    } else {
                        stopSpeaking(self.getUserId(), null);
                    }
                }
            }
        }
    }

    @Deprecated
    public synchronized void switchSpeakUnpublish(CCAtlasCallBack<Void> callBack) {
        // The stored resolution is reapplied before the stop report is sent. The callback always
        // succeeds.
        setResolution(resolution);
        publishing = false;
        apiService.reportPublishStop(interactBean.getRoom().getRoomId(), interactBean.getUserId()
            , String.valueOf(interactBean.getAid()), bitrate,
            batchSize, System.currentTimeMillis(), null);
        callbackOnMain(callBack, null);
    }

    public String teacherFollowUserID() {
        // An empty string is returned while room info is missing.
        String result = "";
        if (interactBean != null) {
            result = interactBean.getFollowId();
        }
        return result;
    }

    public boolean tiggerOne(boolean action, String userId) {
        if (role != PRESENTER && role != ASSISTANT) return false;
        if (roomContext == null || roomContext.getOnLineUsers() == null) return false;
        String userType = "audience";
        for (CCUser onlineUser : roomContext.getOnLineUsers()) {
            if (onlineUser.getUserId().equals(userId)) {
                userType = "talker";
            }
        }
        // The socket call receives the negated action, so callers pass the opposite of what goes
        // on the wire.
        if (CCSocketManager.getInstance().tiggerOne(!action, userId, userType)) {
            return true;
        }
        return false;
    }

    public boolean toggleAudio(boolean status, String roomId) {
        if (role != PRESENTER && role != ASSISTANT) return false;
        return CCSocketManager.getInstance().sockettoggleAudio(status, roomId);
    }

    public boolean toggleVideo(boolean status, String roomId) {
        // Role 4 is also refused when the media mode is 0, while role 0 can always toggle video.
        if ((role != PRESENTER && role != ASSISTANT) || (role == ASSISTANT && getMediaMode() == MEDIA_MODE_AUDIO))
            return false;
        return CCSocketManager.getInstance().sockettoggleVideo(status, roomId);
    }

    public String transformPicMsg(String imgId) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example, imgId "abc" becomes "[img_abc]".
        stringBuilder.append("[img_").append(imgId).append("]");
        return stringBuilder.toString();
    }

    @Deprecated
    public void unMuteLocalStream() {

    }

    public synchronized void unPublish(CCAtlasCallBack<Void> callBack) {
        Tools.log("CCAtlasClient", "1-5/unPublish");

        if (liveManager != null) {
            // Preview is always stopped, but stopPublish and endPublish run only while publishing.
            // The flag is then cleared and the callback succeeds either way.
            liveManager.stopPreview();
            if (publishing) {
                liveManager.stopPublish();
            }
        }

        // 调用结束推流
        if (publishing) {
            endPublish();
        }

        publishing = false;

        callbackOnMain(callBack, null);
    }

    public synchronized void unSubscribeStream(CCStream remoteStream, CCAtlasCallBack<Void> callBack) throws StreamException {
        Tools.log("CCAtlasClient", "1-6/unSubscribeStream?" + "remoteStreamId"
            + (remoteStream != null ? remoteStream.getStreamId() : "null"));

        if (interactBean == null) {
            // 尚未初始化
            return;
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        // Room info still missing returns above without calling the callback. Here the remote
        // stream is stopped before it leaves the subscribed list. Removing a stream that is not in
        // the list does nothing.
        liveManager.muteRemoteAudioStream(remoteStream, false);
        liveManager.muteRemoteVideoStream(remoteStream, false);
        liveManager.stopRemoteVideo(remoteStream);

        subscribedStreams.remove(remoteStream);
        callbackOnMain(callBack, null);
        Tools.log("CCAtlasClient","unSubscribeStream:success!");
    }

    public void undo(String id, int type, String message, String clientType) {
        try {
            CCSocketManager.getInstance().undo(interactBean.getUserId(), id, type, message, clientType,
                interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public synchronized void unLocalPublish(final CCAtlasCallBack<Void> callBack) {
        unPublish(callBack);
    }

    @Deprecated
    public synchronized void unpublish(final CCAtlasCallBack<Void> callBack) {
        // For a live teacher, the live session is stopped first. Without a callback, no branch
        // calls unLocalPublish.
        if (role == PRESENTER) {
            if (isRoomLive()) {
                stopLive(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (callBack != null) {
                            // Setting publishing to true makes the later unPublish call
                            // stopPublish and endPublish, even if the flag had been cleared.
                            publishing = true;
                            unLocalPublish(callBack);
                        }
                    }

                    @Override
                    public void onFailure(final int errCode, final String msg) {
                        if (callBack != null) {
                            publishing = false;
                            callBack.onFailure(errCode, msg);
                        }
                    }
                });
            } else {
                if (callBack != null) {
                    unLocalPublish(callBack);
                }
            }
        } else {
            if (callBack != null) {
                unLocalPublish(callBack);
            }
        }
    }

    public synchronized void upMaiForTeacher(final String userId, final CCAtlasCallBack<Void> callBack) {
        new ImageUploader(getRoomId(), userId, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // callBack is used without a null check, so it must not be null.
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    public void updateCustomStatus(int status, String targetId, final CCAtlasCallBack<String> callBack) {
        // A null callback is rejected at once. Room info that is still missing is reported through
        // the callback as error 1004.
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        if (interactBean == null) {
            callBack.onFailure(1004, "mInteractBean == null");
            return;
        }

        CCUpdateCustomStatusRequest request = new CCUpdateCustomStatusRequest(targetId,
            interactBean.getRoom().getRoomId(),
            status, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    public void updateLianmaiStatusRequest(String streamId, final String publishResult) {
        Tools.log("CCAtlasClient", "1-5/updateLianmaiStatusRequest?streamId=" + streamId + "&publishResult=" + publishResult);

        if (interactBean == null) {
            return;
        }

        // 推流状态更新
        long startTime = System.currentTimeMillis();
        final UpdateLianmaiStatusRequest lianmaiStatusRequest = new UpdateLianmaiStatusRequest(
            role, interactBean.getRoom().getRoomId(),
            interactBean.getLiveId(), interactBean.getUserId(), streamId, publishResult, new CCRequestCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                // interactBean may be cleared while the request is running, so it is checked again
                // before logging.
                if (interactBean != null) {
                    CCYktLogManager.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                        interactBean.getAid(), 200,
                        "", startTime);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // The publish failure is passed on only while publishing, and only to the listener
                // captured at this moment.
                if (publishing) {
                    OnNotifyStreamListener streamListener = mClientObserver;
                    if (streamListener != null) {
                        streamListener.onServerPublishFail(11111);
                    }
                }

                if(interactBean == null){
                    return;
                }

                if (interactBean.getRoom() == null) {
                    return;
                }

                // Failures are logged with status 400 and the server message, successes with 200
                // and an empty message.
                CCYktLogManager.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                    interactBean.getAid(), 400,
                    msg, startTime);
            }
        });
    }
}
