package com.bokecc.sskt.base;

import android.content.Context;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.bean.CCStreamAInfo;
import com.bokecc.common.stream.bean.CCStreamInfo;
import com.bokecc.common.stream.bean.CCStreamTInfo;
import com.bokecc.common.stream.bean.CCStreamZInfo;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.barley.BarleyCallback;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCLowStream;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCJoinRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.mq.ChatMessageSender;
import com.bokecc.sskt.base.mq.CourseSyncListener;
import com.bokecc.sskt.base.push.CCPushSettings;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCColletionIssueListener;
import com.bokecc.stream.agora.AgoraLiveManager;
import com.bokecc.stream.trtc.CCTrtcLiveCallback;
import com.bokecc.stream.trtc.TrtcLiveManager;
import com.bokecc.stream.zego.ZegoLiveManager;
import java.util.ArrayList;

/**
 * 互动直播主对象
 */
public final class CCAtlasClient {

    /**
     * Lazy holder: the JVM creates the instance once, thread-safely, on first access to this
     * class, using the SDK context available at that moment.
     */
    private static class InstanceHolder {
        private static CCAtlasClient instance = new CCAtlasClient(CCInteractSDK.getInstance().getContext());
    }

    /**
     * Role code set from the join response's user role: presenter 0, talker 1, inspector 3,
     * assistant 4, aul 7, aum 8, auh 9.
     */
    int role;
    private boolean channelJoined = false;
    // 登陆token
    private String loginToken;
    private String sessionId;
    // 当前机房编码
    private String mAreaCode;
    // 是否正在请求加入房间：true表示正在请求，false表示不在请求的过程中
    private boolean isJoiningRoom;

    CCInteractBean interactBean;
    // 直播管理类
    private BarleyManager interactManager;
    private BaseLiveManager liveManager;

    private CCStreamCallback streamCallback;
    private CCAtlasCallBack<CCInteractBean> joinCallback;

    private CourseSyncListener courseSyncListener; // 行课数据监听器
    private CCJoinUserInOutSoundListener joinUserInOutSoundListener; // 用户进入离开提示音监听器
    private BarleyCallback innerConfig;
    /**
     * Set to true only when the configured low-stream width differs from the room's max
     * resolution; joinRoom never sets it back to false.
     */
    private boolean isLowStream;
    private boolean audioMode;
    private NamedInfo namedInfo; // 点名信息
    /**
     * Volatile because the join callback resets it to 0 while other threads may read it.
     */
    private volatile int usersSeq;

    /**
     * Reset to 0 on every successful join, like usersSeq.
     */
    private volatile int settingSeq;
    private boolean isClassStarted;

    private int platform;
    private boolean doubleTeacher; // 是否双师
    private OnDoubleTeacherListener doubleTeacherListener;
    private String pusherLogId;
    private OnClassStatusListener classStatusListener;
    private CCColletionIssueListener collectionIssueListener;
    private CCInteractListener interactListener;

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
                        role = 0;
                        break;
                    case "auh":
                        role = 9;
                        break;
                    case "talker":
                        role = 1;
                        break;
                    case "assistant":
                        role = 4;
                        break;
                    case "inspector":
                        role = 3;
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
                interactBean.setAssistant_stealth(role == 4 ? 0 : config.getAssistant_stealth());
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
                    interactManager.release();
                    interactManager = null;
                }
                interactManager = new BarleyManager(innerConfig);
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

}
