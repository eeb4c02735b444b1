/*
 * Builds structured classroom log records and hands them to the shared CCClassLogManager
 * singleton; one method also fills in crash-report context for CCCrashManager. Most public methods
 * follow the same shape. They build a fresh HashMap, usually holding flag "class", a level under
 * "type" and sometimes a "paras" JSONArray, then call log with an event string, a status code, a
 * duration, a numeric argument and the map. Nearly all of them first ask the PatchProxy hook
 * whether the call is handled elsewhere, and return without logging if it is. setBaseInfo, which
 * calls setVer first, passes the user and room identity to the manager, so most per-event methods
 * carry no identity fields of their own. Document-view events go through buildDocParams, which
 * flattens a JSONObject into a fixed-order array.
 */
package com.bokecc.sskt.base.common.log;

import android.text.TextUtils;

import com.bokecc.common.crash.CCCrashManager;
import com.bokecc.common.log.CCClassLogManager;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.PushDetect;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static methods. The only mutable static is changeQuickRedirect, so calls
 * from any thread differ only in the arguments they pass down to CCClassLogManager.
 */
public class CCYktLogManager {
    /**
     * Levels stored under the "type" key. OL_INFO (0) is used for observed events, OL_OP (2) for
     * actions the local user starts, and OL_DEBUG (1) for a few low-priority traces such as
     * onOpenAllMuteLog and reenter.
     */
    public static final int OL_DEBUG = 1;
    public static final int OL_INFO = 0;
    public static final int OL_OP = 2;
    /**
     * Status codes passed as the second argument of log. Boolean-outcome methods pick between
     * these two values, for example stopLiveLog(false) logs 400.
     */
    public static final int OL_CODE_SUC = 200;
    public static final int OL_CODE_FAIL = 400;
    /**
     * These socket codes share numeric values with the generic ones (200 equals OL_CODE_SUC, 400
     * equals OL_CODE_FAIL, 401 equals OL_CODE_FAIL_1). A record's code therefore only makes sense
     * together with its event name; pusherLog and imLog pass such codes through unchanged.
     */
    public static final int OL_CODE_SOCKET_connect = 200;
    public static final int OL_CODE_SOCKET_reconnect = 201;
    public static final int OL_CODE_SOCKET_disconnect = 400;
    public static final int OL_CODE_SOCKET_reconnect_failed = 401;
    public static final int OL_CODE_SOCKET_reconnecting = 402;
    public static final int OL_CODE_FAIL_1 = 401;

    /**
     * Public event names that callers may refer to. OL_STREAM_SHOW has the same value as the
     * literal used in streamShowLog, and OL_UpdateMicResult is the event used by updateMicResult.
     */
    public static final String OL_UpdateMicResult = "speakResult";//拿上下麦结果
    public static final String OL_STREAM_SHOW = "streamShow";//拉流
    public static final String OL_teacherSwitchPlatform = "teacherSwitchPlatform";//老师切换平台日志
    public static final String OL_studentSwitchPlatform = "studentSwitchPlatform";//学生切换平台日志

    /**
     * Hook read by every PatchProxy.proxy call in this class. When the result's isSupported flag
     * is set, the guarded method returns at once and no record is built or sent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The string values, not the constant names, are what reach the log as event identifiers.
     * Renaming a constant is harmless, but changing its value changes the records produced. Some
     * values are spelled differently from their constant names and must be kept as they are.
     */
    private static final String heartBeatEvent = "heartBeat";
    private static final String flipDocEvent = "flipDoc";
    private static final String stopLiveEvent = "stopLive";
    private static final String onLiveStartEvent = "onLiveStart";
    private static final String onLiveEndEvent = "onLiveEnd";
    private static final String userLeftEvent = "userLeft";
    private static final String onStageEvent = "onStage";
    private static final String offStageEvent = "offStage";

    //直播流
    private static final String createLocalStreamEvent = "createLocalStream";
    private static final String publishLocalStreamEvent = "publishLocalStream";
    private static final String openCameraEvent = "openCarema";
    private static final String closeCameraEvent = "closeCarema";
    private static final String openOtherCameraEvent = "openOtherCarema";
    private static final String closeOtherCameraEvent = "closeOtherCarema";
    private static final String onOpenCameraEvent = "onOpenCarema";
    private static final String onCloseCameraEvent = "onCloseCarema";
    private static final String openMicrophoneEvent = "openMicrophone";
    private static final String closeMicrophoneEvent = "closeMicrophone";
    private static final String openOtherMicEvent = "openOtherMic";
    private static final String closeOtherMicEvent = "closeOtherMic";
    private static final String onOpenMicrophoneEvent = "onOpenMicrophone";
    private static final String onCloseMicrophoneEvent = "onCloseMicrophone";
    private static final String authDrawEvent = "authDraw";
    private static final String cancelAuthDrawEvent = "cancelAuthDraw";
    private static final String authPPTEvent = "authPPT";
    private static final String cancelAuthPPTEvent = "cancelAuthPPT";
    private static final String kickOutEvent = "kickOut";

    /**
     * Not an event name in any log call here. setVer passes it to CCClassLogManager.init, and
     * setCCCrashManagerInfo sends it as the "business" value of the crash parameters.
     */
    private static final String businessCodeEvent = "3001";
    private static final String joinEvent = "join";
    private static final String startLiveEvent = "startLive";
    private static final String pusherConnectEvent = "pusherConnect";
    private static final String imConnectEvent = "imConnect";
    private static final String streamInitEvent = "streamInit";
    private static final String rtcConnectEvent = "rtcConnect";
    private static final String subRemoteStreamEvent = "subRemoteStream";
    private static final String removeRemoteStreamEvent = "removeRemoteStream";
    private static final String zegoPullEvent = "zegopull";
    private static final String agoraPullEvent = "agoraPull";
    private static final String altasPullEvent = "altasPull";
    private static final String trtcPullEvent = "trtcPull";
    private static final String onUserJoinedEvent = "onUserJoined";
    private static final String onUserOfflineEvent = "onUserOffline";
    private static final String serverDisconnectedEvent = "serverDisconnected";

    private static final String chatSilenceEvent = "chatSilence";
    private static final String revokeChatSilenceEvent = "revokeChatSilence";
    private static final String onChatSilenceEvent = "onChatSilence";
    private static final String onRevokeChatSilenceEvent = "onrevokeChatSilence";
    private static final String permissionEvent = "permission";
    private static final String onScreenStreamEvent = "onScreenStream";

    //dp课件加载
    private static final String pptLoadUrlTimeOutEvent = "pptLoadUrlTimeOut";
    private static final String pptLoadUrlEvent = "pptLoadUrl";
    /**
     * Shared event name for most document-view methods below. The specific sub-event, such as
     * dpLoadCompleteEvent or h5FlipEvent, travels as an element of the "paras" array built by
     * buildDocParams rather than as the event name.
     */
    private static final String dpViewEvent = "dpView";
    private static final String dpLoadCompleteEvent = "dpLoadComplete";
    private static final String dpLoadTimeOutEvent = "dpLoadTimeOut";
    private static final String dpLoadRetryEvent = "dpLoadRetry";
    private static final String dpPreLoadEvent = "dpPreLoad";
    private static final String dpAnimateLoadCompleteEvent = "dpAnimateLoadComplete";
    private static final String dpImageLoadCompleteEvent = "dpImageLoadComplete";
    private static final String dpWhiteBoardLoadEvent = "dpWhiteBoardLoad";
    private static final String dpReceiverPageChangeEvent = "dpReceiverPageChange";
    private static final String dpReceiverAnimationChangeEvent = "dpReceiverAnimationChange";
    private static final String dpAnimateSliderCompleteEvent = "dpAnimateSliderComplete";
    private static final String dpAnimateSliderTimeOutEvent = "dpAnimateSliderTimeOut";
    private static final String dpAnimateTimeOutEvent = "dpAnimateTimeOut";
    private static final String h5LoadErrorEvent = "h5LoadError";
    private static final String h5LoadCompleteEvent = "h5LoadComplete";
    private static final String h5AnimEvent = "h5Anim";
    private static final String h5FlipEvent = "h5FILP";
    private static final String h5MediaHandleEvent = "h5MediaHandle";

    private static final String banChatEvent = "banChat";
    private static final String allowChatEvent = "allowChat";
    private static final String onAuthDrawEvent = "onAuthDraw";
    private static final String onCancelAuthDrawEvent = "onCancelAuthDraw";
    private static final String onAuthPPTEvent = "onAuthPPT";
    private static final String onCancelAuthPPTEvent = "onCancelAuthPPT";
    private static final String onBanChatEvent = "onBanChat";
    private static final String onAllowChatEvent = "onAllowChat";
    private static final String onKickOutEvent = "onKickOut";
    private static final String openDocLibraryEvent = "openDocLibrary";
    private static final String openMediaLibraryEvent = "openMediaLibrary";
    private static final String closeDocLibraryEvent = "closeDocLibrary";
    private static final String openDocEvent = "openDoc";
    private static final String openMediaEvent = "openMedia";
    private static final String closeDocEvent = "closeDoc";
    private static final String closeMediaEvent = "closeMedia";
    private static final String onOpenMediaEvent = "onOpenMedia";
    private static final String onOpenDocEvent = "onOpenDoc";
    private static final String onCloseDocEvent = "onCloseDoc";
    private static final String onCloseMediaEvent = "onCloseMedia";
    private static final String flipEvent = "flip";
    private static final String onFlipEvent = "onFlip";

    private static final String openAllMuteEvent = "openAllMute";
    private static final String closeAllMuteEvent = "closeAllMute";
    private static final String onOpenAllMuteEvent = "onOpenAllMute";
    private static final String onCloseAllMuteEvent = "onCloseAllMute";
    private static final String actionClickFromDpaEvent = "actionClickFromDpa";
    private static final String dpAnimateDocLoadCompleteEvent = "dpAnimateDocLoadComplete";
    private static final String docRefreshEvent = "doc_refresh";

    private static final String loadDpUrlEvent = "loadDpUrl";
    private static final String loadPageChangeEvent = "loadPageChange";
    private static final String loadAnimationChangeEvent = "loadAnimationChange";

    /**
     * Event name used by both preview callbacks. Success and error are told apart only by the
     * label inside "paras", because both log OL_CODE_SUC.
     */
    private static final String createDocEvent = "createDoc";

    /**
     * 基础数据统计信息
     */
    public static void setBaseInfo(String appId, String role, String roomId, String userId, String userName, int serverPlatform, String cdn) {
        // Patch guard. The arguments are boxed into an Object array, with the int boxed as
        // Integer, together with the parameter classes and a per-method index. If the hook reports
        // the call as supported, this method does nothing further.
        if (PatchProxy.proxy(new Object[]{appId, role, roomId, userId, userName, new Integer(serverPlatform), cdn}, null, changeQuickRedirect, true, 737, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs setVer first so that every call here re-initialises the manager with the business
        // code and version before the identity map is installed.
        setVer();
        // Keys here are lower case ("roomid", "userid"). The crash map in setCCCrashManagerInfo
        // uses "roomId", so the two maps are not interchangeable.
        HashMap<String, Object> baseData = new HashMap<>();
        baseData.put("appid", appId);
        baseData.put("role", role);
        baseData.put("roomid", roomId);
        baseData.put("userid", userId);
        baseData.put("username", userName);
        baseData.put("serviceplatform", serverPlatform);
        baseData.put("cdn", cdn);
        baseData.put("flag", "class");
        // The manager keeps this map as base information; the per-event methods below then mostly
        // send only event-specific fields.
        CCClassLogManager.getInstance().setBaseInfo(baseData);
    }


    /**
     * Crash收集
     */
    public static void setCCCrashManagerInfo(String roomId, String appId, String role, String userId, String userName, int serverPlatform, String cdn) {
        if (PatchProxy.proxy(new Object[]{roomId, appId, role, userId, userName, new Integer(serverPlatform), cdn}, null, changeQuickRedirect, true, 739, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Crash context carries the same identity as setBaseInfo plus the business code from
        // businessCodeEvent and a fixed code of 200.
        HashMap<Object, Object> baseData = new HashMap<>();
        baseData.put("business", businessCodeEvent);
        baseData.put("roomId", roomId);
        baseData.put("role", role);
        baseData.put("userid", userId);
        baseData.put("username", userName);
        baseData.put("serviceplatform", serverPlatform);
        baseData.put("appid", appId);
        baseData.put("cdn", cdn);
        baseData.put("code", 200);
        // Parameters are set before reportExecute so that the report triggered on the next line
        // already carries them; swapping these two calls would report without this context.
        CCCrashManager.getInstance().setBusinessParams(baseData);
        CCCrashManager.getInstance().reportExecute();
    }

    /**
     * Initialises CCClassLogManager with the business code and a version literal. dpPreLoadUrlLog
     * embeds the same version literal in its paras, so both places need to change together.
     */
    public static void setVer() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCClassLogManager.getInstance().init(businessCodeEvent, "6.39.4");
    }


    /**
     * 心跳间隔上报日志
     */
    public static void heartLog(long currentTime, String totalTime, boolean isPush, CCStreamQuality quality, String serverDomain) {
        // Booleans are boxed as a Byte holding 1 or 0 for the patch hook, and the long as Long.
        // The same boxing pattern appears in every guard below.
        if (PatchProxy.proxy(new Object[]{new Long(currentTime), totalTime, new Byte(isPush ? (byte) 1 : (byte) 0), quality, serverDomain}, null, changeQuickRedirect, true, 736, new Class[]{Long.TYPE, String.class, Boolean.TYPE, CCStreamQuality.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole heartbeat build is wrapped so that any exception from the quality getters or
        // the socket manager is only printed and never propagates to the caller's timer.
        try {
            HashMap<String, Object> dataMap = new HashMap<>();
            // "num" is the caller's currentTime and "liveStartTime" is the caller's totalTime
            // string, passed through without conversion.
            dataMap.put("num", currentTime);
            dataMap.put("liveStartTime", totalTime);

            // With a null quality the record carries only num, liveStartTime and pusherMsg,
            // including no flag. With a quality object, the push or pull direction picks which
            // getters fill the rate fields.
            if (quality != null) {
                // A publishing client reports the upstream packet-loss figure; a viewing client
                // reports the downstream loss rate instead.
                if (isPush) {
                    dataMap.put("lostRate", quality.getPktLostRate());
                } else {
                    dataMap.put("lostRate", quality.getDownLostRate());
                }
                dataMap.put("delayRate", quality.getRtt());
                if (isPush) {
                    dataMap.put("delayRate", quality.getTxQuality());
                } else {
                    dataMap.put("delayRate", quality.getRxQuality());
                }
                dataMap.put("akbps", quality.getAkbps());//音频码率
                dataMap.put("vkbps", quality.getVkbps());//视频码率
                dataMap.put("fps", quality.getFps());//视频帧率
                dataMap.put("afps", quality.getAkbps());
                dataMap.put("flag", "class");
            }
            // Nested map sent under "pusherMsg": the server domain argument plus the current value
            // of CCSocketManager.getEvents(), which the callback below clears after the report.
            HashMap<String, Object> infoMap = new HashMap<>();
            infoMap.put("serverDomain", serverDomain);
            infoMap.put("msgCount", CCSocketManager.getInstance().getEvents());
            dataMap.put("pusherMsg", infoMap);
            // Both outcomes clear the socket event index, so each heartbeat's msgCount covers only
            // the events since the previous heartbeat finished, whether or not that report reached
            // the server.
            CCLogRequestCallback callback = new CCLogRequestCallback() {
                // The anonymous callback has its own patch hook field, so its two methods can be
                // intercepted separately from heartLog.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 842, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCSocketManager.getInstance().clearAllEventIndex();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 843, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCSocketManager.getInstance().clearAllEventIndex();
                }
            };
            // Unlike most records here, the heartbeat passes a callback and the numeric argument
            // 3. The duration argument is 0.
            CCClassLogManager.getInstance().log(heartBeatEvent, OL_CODE_SUC, 0L, 3, dataMap, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束直播日志
     */
    public static void stopLiveLog(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 760, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ending the live session is an OP-level action; the caller's isSuccess flag only chooses
        // the code.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        // Example: stopLiveLog(true) sends stopLive with 200, and stopLiveLog(false) sends it with
        // 400. The duration argument is 0.
        CCClassLogManager.getInstance().log(stopLiveEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    //开始直播
    public static void streamStartLiveLog(String roomId, String userId, int uid, long time) {
    }

    //开始直播失败
    public static void streamStartLiveFailLog(String roomId, String userId, int uid, int code, String message, long time) {
    }

    //直播开始
    public static void onLiveStartLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Start and end notifications are INFO-level and always logged with OL_CODE_SUC; there is
        // no failure variant.
        CCClassLogManager.getInstance().log(onLiveStartEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    //直播结束
    public static void onLiveEndLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onLiveEndEvent, OL_CODE_SUC, 0, 4, dataMap);
    }


    /**
     * 用户离开房间
     */
    public static void userLeftLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        // Leaving the room is recorded as an OP-level action with a fixed success code and no
        // extra fields.
        CCClassLogManager.getInstance().log(userLeftEvent, OL_CODE_SUC, 0, 4, dataMap);
    }


    /**
     * 用户连麦
     */
    public static void onStageLog(boolean isPublish, String userId, String userName) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPublish ? (byte) 1 : (byte) 0), userId, userName}, null, changeQuickRedirect, true, 764, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        // "paras" is ordered as [userId, userName]; userName is not escaped or checked for null
        // before JSONArray.put.
        JSONArray arr = new JSONArray();
        arr.put(userId);
        arr.put(userName);
        dataMap.put("paras", arr);
        // isPublish chooses the code: true gives 200 and false gives 400, both under the onStage
        // event.
        CCClassLogManager.getInstance().log(onStageEvent, isPublish ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }


    /**
     * 下麦
     */
    public static void offStageLog(boolean onStage, String userId, String userName) {
        if (PatchProxy.proxy(new Object[]{new Byte(onStage ? (byte) 1 : (byte) 0), userId, userName}, null, changeQuickRedirect, true, 765, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(userId);
        arr.put(userName);
        dataMap.put("paras", arr);
        // The same pattern as onStageLog: the onStage flag picks 200 or 400 for the offStage
        // event, with paras [userId, userName].
        CCClassLogManager.getInstance().log(offStageEvent, onStage ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }


    /**
     * 创建推流
     */
    public static void createLocalStreamLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Success and failure of stream creation share createLocalStreamEvent; only the code (200
        // here, 400 in createLocalStreamFailedLog) and the responseMsg field tell them apart.
        CCClassLogManager.getInstance().log(createLocalStreamEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * 创建推流失败
     */
    public static void createLocalStreamFailedLog(String result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 767, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The caller's result string is stored as is under "responseMsg", with camel-case key
        // spelling, unlike the nested "responsemsg" maps used by the join and stream methods.
        dataMap.put("responseMsg", result);
        CCClassLogManager.getInstance().log(createLocalStreamEvent, OL_CODE_FAIL, 0, 4, dataMap);
    }


    /**
     * Local camera on, recorded as an OP action with a fixed success code. closeCameraLog below
     * differs only in its event name.
     */
    public static void openCameraLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(openCameraEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void closeCameraLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(closeCameraEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Acting on another participant's camera: paras hold [operateId, userId] in that order.
     * closeOtherCameraLog below mirrors it with its own event name.
     */
    public static void openOtherCameraLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 770, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(openOtherCameraEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void closeOtherCameraLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 771, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(closeOtherCameraEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Reaction to a remote camera change. isOpen picks the event name (onOpenCarema or
     * onCloseCarema) rather than the code, which stays 200.
     */
    public static void onOpenCameraLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 772, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(isOpen ? onOpenCameraEvent : onCloseCameraEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Local microphone toggles mirror the camera pair: OP level, success code, no paras.
     */
    public static void openMicPhoneLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(openMicrophoneEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void closeMicPhoneLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(closeMicrophoneEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Paras order [operateId, userId] matches the camera variants, so server-side parsing can
     * treat both alike.
     */
    public static void openOtherMicPhoneLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 775, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(openOtherMicEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Closing another participant's microphone; same layout as openOtherMicPhoneLog with a
     * different event.
     */
    public static void closeOtherMicPhoneLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 776, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(closeOtherMicEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * As in onOpenCameraLog, the flag selects between two event names and the code stays
     * OL_CODE_SUC.
     */
    public static void onOpenMicPhoneLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 777, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(isOpen ? onOpenMicrophoneEvent : onCloseMicrophoneEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Grant of drawing permission from operateId to userId, sent as OP with paras [operateId,
     * userId].
     */
    public static void authDrawLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 778, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(authDrawEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Revoking drawing permission uses the same paras layout as authDrawLog.
     */
    public static void cancelAuthDrawLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 779, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(cancelAuthDrawEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Received notifications about drawing permission are INFO level with no paras, so the record
     * does not say who granted it.
     */
    public static void onAuthDrawLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onAuthDrawEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onCancelAuthDrawLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onCancelAuthDrawEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * One method for both directions: isAuth true sends authPPT and false sends cancelAuthPPT,
     * with identical paras and a fixed success code.
     */
    public static void authPPTLog(boolean isAuth, String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAuth ? (byte) 1 : (byte) 0), operateId, userId}, null, changeQuickRedirect, true, 780, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(isAuth ? authPPTEvent : cancelAuthPPTEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Received PPT permission notices mirror onAuthDrawLog and onCancelAuthDrawLog, each with its
     * own event name.
     */
    public static void onAuthPPTLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onAuthPPTEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onCancelAuthPPTLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onCancelAuthPPTEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * DEBUG level and numeric argument 3 here, unlike the OP-level openAllMuteLog that uses 4.
     * isOpen picks onOpenAllMute or onCloseAllMute.
     */
    public static void onOpenAllMuteLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 801, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_DEBUG);
        CCClassLogManager.getInstance().log(isOpen ? onOpenAllMuteEvent : onCloseAllMuteEvent, OL_CODE_SUC, 0, 3, dataMap);
    }

    /**
     * The local mute-all action: isOpen true sends openAllMute and false sends closeAllMute.
     */
    public static void openAllMuteLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 800, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(isOpen ? openAllMuteEvent : closeAllMuteEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * isAllow true sends allowChat and false sends banChat; the code is 200 either way, so the
     * event name alone carries the decision.
     */
    public static void allowChat(boolean isAllow, String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllow ? (byte) 1 : (byte) 0), operateId, userId}, null, changeQuickRedirect, true, 782, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(isAllow ? allowChatEvent : banChatEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Received ban and allow notices carry no paras; they only mark that the event reached this
     * client.
     */
    public static void onBanChatLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onBanChatEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onAllowChatLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onAllowChatEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Kicking out a participant records the actor and target as [operateId, userId].
     */
    public static void kickOutLog(String operateId, String userId) {
        if (PatchProxy.proxy(new Object[]{operateId, userId}, null, changeQuickRedirect, true, 781, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(userId);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(kickOutEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Being kicked out is logged as INFO with no details; the OP-level kickOutLog covers the
     * acting side.
     */
    public static void onKickOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(onKickOutEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Opening and closing the document library are plain OP actions without paras.
     */
    public static void openDocLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(openDocLibraryEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void closeDocLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(closeDocLibraryEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Received document open: INFO level with paras [operateId, fileName]. onCloseDocLog below
     * uses the same layout.
     */
    public static void onOpenDocLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 795, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(onOpenDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onCloseDocLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 796, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(onCloseDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Local document open and close mirror the received variants but at OP level.
     */
    public static void openDocLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 793, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(openDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * 文档翻页日志
     */
    public static void onFlipDocLog(String fileName, int page, String docId) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        // Paras order here is [docId, fileName, page], with page as a number. This differs from
        // buildDocParams, which puts fileName first and stores page as a string.
        arr.put(docId);
        arr.put(fileName);
        arr.put(page);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(flipDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Same layout as openDocLog, with the closeDoc event.
     */
    public static void closeDocLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 794, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(closeDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Opening the media library, OP level, without paras.
     */
    public static void openMediaLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(openMediaLibraryEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onOpenMediaLog(String fileName) {
        if (PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 807, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The file name is stored as a plain string under "params", not as a "paras" array like
        // the other methods use.
        dataMap.put("params", fileName);
        CCClassLogManager.getInstance().log(onOpenMediaEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Local media open and close carry [operateId, fileName] in "paras".
     */
    public static void openMediaLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 797, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(openMediaEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onScreenStreamLog(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 806, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Screen-stream notice stores the uid string under "params", the same singular key as
        // onOpenMediaLog.
        dataMap.put("params", uid);
        CCClassLogManager.getInstance().log(onScreenStreamEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void closeMediaLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 798, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(closeMediaEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * Received media close, INFO level, with the same [operateId, fileName] layout as
     * closeMediaLog.
     */
    public static void onCloseMediaLog(String operateId, String fileName) {
        if (PatchProxy.proxy(new Object[]{operateId, fileName}, null, changeQuickRedirect, true, 799, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        arr.put(operateId);
        arr.put(fileName);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(onCloseMediaEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    /**
     * isOpen true sends chatSilence and false sends revokeChatSilence, both as OP actions with
     * code 200.
     */
    public static void chatSilenceLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 802, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(isOpen ? chatSilenceEvent : revokeChatSilenceEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void onChatSilenceLog(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 803, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_DEBUG);
        // DEBUG level with numeric argument 3, matching onOpenAllMuteLog; the flag picks between
        // onChatSilence and onrevokeChatSilence.
        CCClassLogManager.getInstance().log(isOpen ? onChatSilenceEvent : onRevokeChatSilenceEvent, OL_CODE_SUC, 0, 3, dataMap);
    }

    public static void onPermissionLog(int canPushStream, int canPullStream, int canSendMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(canPushStream), new Integer(canPullStream), new Integer(canSendMessage)}, null, changeQuickRedirect, true, 804, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The code is success only when all three permissions are nonzero. Example: (1, 1, 1)
        // gives 200; (1, 0, 1) gives 400 because pull is off; (1, 1, 0) gives 400 because
        // canSendMessage is 0 and the inner checks are skipped.
        boolean isResult = false;
        if (canSendMessage != 0) {
            if (canPullStream == 0) {
                isResult = false;
            } else if (canPushStream == 0) {
                isResult = false;
            } else {
                isResult = true;
            }
        }
        // Each permission is rendered as "YES" for any nonzero value and "NO" for 0, in the order
        // push, pull, send. Example: (2, 0, 1) gives ["YES", "NO", "YES"].
        JSONArray arr = new JSONArray();
        arr.put(canPushStream == 0 ? "NO" : "YES");
        arr.put(canPullStream == 0 ? "NO" : "YES");
        arr.put(canSendMessage == 0 ? "NO" : "YES");
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(permissionEvent, isResult ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void onLifeRecycleLog(String method) {
        if (PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 805, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_DEBUG);
        // The caller's method string becomes the event name itself, so the set of event names here
        // is open-ended. The record is DEBUG level with numeric argument 3.
        CCClassLogManager.getInstance().log(method, OL_CODE_SUC, 0, 3, dataMap);
    }


    //pusher
    public static void pusherLog(int code, String socketUrl, String domain, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), socketUrl, domain, msg}, null, changeQuickRedirect, true, 743, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        // Socket URL and domain go in at the top level of the record, and the reason text is
        // nested under "data".
        dataMap.put("socketUrl", socketUrl);
        dataMap.put("domain", domain);
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // If building the JSON object throws, the "data" entry is simply missing and the record is
        // still sent with the other fields.
        try {
            JSONObject jasonData = new JSONObject();
            jasonData.put("reason", msg);
            dataMap.put("data", jasonData);
        } catch (JSONException e) {
        }
        // The caller's code is used as the record's code, for example OL_CODE_SOCKET_reconnecting
        // (402), so the numeric meaning depends on the connection event.
        CCClassLogManager.getInstance().log(pusherConnectEvent, code, 0, 4, dataMap);
    }

    //IM
    public static void imLog(int code, String socketUrl, String domain, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), socketUrl, domain, msg}, null, changeQuickRedirect, true, 744, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("socketUrl", socketUrl);
        dataMap.put("domain", domain);
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        try {
            JSONObject jasonData = new JSONObject();
            jasonData.put("reason", msg);
            dataMap.put("data", jasonData);
        } catch (JSONException e) {
        }
        // Same layout as pusherLog, under the imConnect event, with the caller's code passed
        // through.
        CCClassLogManager.getInstance().log(imConnectEvent, code, 0, 4, dataMap);
    }

    //连接
    public static void streamInitLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // Stream initialisation success carries only the flag, with no "type" level, and the
        // literal 200 rather than OL_CODE_SUC.
        CCClassLogManager.getInstance().log(streamInitEvent, 200, 0, 4, dataMap);
    }

    public static void streamInitFailLog(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 746, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        // The failure cause is nested as {"code": code} under "responsemsg", while the record's
        // own code is fixed at 400.
        infoMap.put("code", code);
        dataMap.put("responsemsg", infoMap);
        dataMap.put("flag", "class");
        CCClassLogManager.getInstance().log(streamInitEvent, 400, 0, 4, dataMap);
    }

    //rtc
    public static void streamJoinLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Joining the RTC channel successfully: INFO level, code 200, no further fields.
        CCClassLogManager.getInstance().log(rtcConnectEvent, 200, 0, 4, dataMap);
    }

    public static void streamJoinFailLog(int code, int zegoCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), new Integer(zegoCode)}, null, changeQuickRedirect, true, 748, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        // Here the two codes swap roles. code goes inside "responsemsg", and zegoCode becomes the
        // record's code. For example, (5, 1002) logs rtcConnect with code 1002 and responsemsg
        // {"code": 5}.
        infoMap.put("code", code);
        dataMap.put("responsemsg", infoMap);
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(rtcConnectEvent, zegoCode, 0, 4, dataMap);
    }

    //开始推流结果
    public static void streamPublishLog(int type, String streamId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), streamId}, null, changeQuickRedirect, true, 749, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        // Only streamId is recorded; the type argument does not appear in the record.
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        CCClassLogManager.getInstance().log(publishLocalStreamEvent, 200, 0, 4, dataMap);
    }

    //推流失败
    public static void streamPublishFailLog(int type, String streamId, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), streamId, new Integer(code), msg}, null, changeQuickRedirect, true, 750, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        // Error details are flattened into one string. Example: code 7 and msg "timeout" give
        // "code=7&responsemsg=timeout".
        dataMap.put("responseMsg", "code=" + code + "&responsemsg=" + msg);
        dataMap.put("type", OL_INFO);
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        CCClassLogManager.getInstance().log(publishLocalStreamEvent, 400, 0, 4, dataMap);
    }

    //订阅流结果
    public static void streamRemoteLog(int streamType, String userId, String streamId, String roomId) {
        if (PatchProxy.proxy(new Object[]{new Integer(streamType), userId, streamId, roomId}, null, changeQuickRedirect, true, 751, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        // Paras are [userId, streamId, roomId, label], where the label comes from
        // getStreamTypeName. For example, streamType 3 yields the screen-share label.
        JSONArray arr = new JSONArray();
        arr.put(userId);
        arr.put(streamId);
        arr.put(roomId);
        arr.put(getStreamTypeName(streamType));
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(subRemoteStreamEvent, 200, 0, 4, dataMap);
    }

    //订阅流结果失败
    public static void streamRemoteFailLog(int streamType, String userId, String streamId, String roomId, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(streamType), userId, streamId, roomId, new Integer(code), msg}, null, changeQuickRedirect, true, 753, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        // Failure details are nested as {"errorMsg", "code"} under "responsemsg", and the record
        // code is fixed at 400.
        infoMap.put("errorMsg", msg);
        infoMap.put("code", code);
        dataMap.put("responsemsg", infoMap);
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        JSONArray arr = new JSONArray();
        arr.put(userId);
        arr.put(streamId);
        arr.put(roomId);
        arr.put(getStreamTypeName(streamType));
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(subRemoteStreamEvent, 400, 0, 4, dataMap);
    }

    //取消订阅结果
    public static void unstreamRemoteLog(boolean success, int streamType, String userId, String streamId, String roomId, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(streamType), userId, streamId, roomId, errMsg}, null, changeQuickRedirect, true, 752, new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        JSONArray arr = new JSONArray();
        arr.put(userId);
        arr.put(streamId);
        arr.put(roomId);
        arr.put(getStreamTypeName(streamType));
        dataMap.put("paras", arr);
        // The error message is added only on failure, so successful unsubscribes carry no
        // "responseMsg" key. success picks 200 or 400.
        if (!success) {
            dataMap.put("responseMsg", errMsg);
        }
        CCClassLogManager.getInstance().log(removeRemoteStreamEvent, success ? 200 : 400, 0, 4, dataMap);
    }

    //用户上麦
    public static void streamUserJoinLog(CCStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 754, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // The CCStream object itself goes into the map; how it is serialised is left to
        // CCClassLogManager.
        dataMap.put("CCStream", stream);
        CCClassLogManager.getInstance().log(onUserJoinedEvent, 200, 0, 4, dataMap);
    }

    //用户上麦失败
    public static void streamUserJoinFailLog(CCStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 755, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // The failure variant shares the onUserJoined event and differs only in code 400.
        dataMap.put("CCStream", stream);
        CCClassLogManager.getInstance().log(onUserJoinedEvent, 400, 0, 4, dataMap);
    }

    //用户下麦
    public static void streamUserOfflineLog(CCStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 756, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // A user leaving the stage records the stream object under onUserOffline with code 200.
        dataMap.put("CCStream", stream);
        CCClassLogManager.getInstance().log(onUserOfflineEvent, 200, 0, 4, dataMap);
    }

    public static void streamSocketLog(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 757, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // The caller's code is passed through unchanged, so disconnect and reconnect states share
        // the serverDisconnected event.
        CCClassLogManager.getInstance().log(serverDisconnectedEvent, code, 0, 4, dataMap);
    }

    public static void teacherSwitchPlatform() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // Teacher and student platform switches each have a public event constant and carry only
        // the flag.
        CCClassLogManager.getInstance().log(OL_teacherSwitchPlatform, 200, 0, 4, dataMap);
    }

    public static void studentSwitchPlatform() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        CCClassLogManager.getInstance().log(OL_studentSwitchPlatform, 200, 0, 4, dataMap);
    }

    //课件加载超时
    public static void dpLoadTimeOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // A document load timeout without details, logged with a success code; dpLoadUrlTimeOutLog
        // below uses the same event but adds the URL.
        CCClassLogManager.getInstance().log(dpLoadTimeOutEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpLoadCompleteLog(boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 811, new Class[]{Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The record's event is dpView, and the paras end with the dpLoadComplete label. Example:
        // a value object {fileName:"a.pdf", page:2, docid:"d1"} gives ["a.pdf", "2", "d1",
        // "dpLoadComplete"].
        JSONArray arr = buildDocParamsWithoutSuffix(dpLoadCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void loadDpUrl(JSONObject obj, String url) {
        if (PatchProxy.proxy(new Object[]{obj, url}, null, changeQuickRedirect, true, 810, new Class[]{JSONObject.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        // Paras hold only the URL; the obj argument is not read.
        arr.put(url);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(loadDpUrlEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void loadDpPageChange(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 829, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Fields are read from the nested "value" object. When obj or its "value" is missing, the
        // record is sent without docType or paras.
        if (obj != null) {
            JSONObject inputobj = obj.optJSONObject("value");
            if (inputobj != null) {
                dataMap.put("docType", inputobj.optString("docType"));
                JSONArray arr = new JSONArray();
                arr.put(inputobj.optString("fileName"));
                // Page is read with optInt here, so it is stored as a number (0 when absent),
                // unlike buildDocParams, which stores it as a string.
                arr.put(inputobj.optInt("page"));
                arr.put(inputobj.optString("docid"));
                dataMap.put("paras", arr);
            }
        }
        CCClassLogManager.getInstance().log(loadPageChangeEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void loadDpAnimationChange(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 830, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Animation changes are logged with only flag and level; obj is not read.
        CCClassLogManager.getInstance().log(loadAnimationChangeEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    //课件预览回调
    public static void previewCompleteCallback(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 838, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The label "previewCompleteCallback" takes the event slot in paras, while the record
        // event is createDoc.
        JSONArray arr = buildDocParamsWithoutSuffix("previewCompleteCallback", obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(createDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void previewErrorCallback(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 839, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The error callback uses OL_CODE_SUC like the success callback, so the paras label is the
        // only place the outcome appears.
        JSONArray arr = buildDocParamsWithoutSuffix("previewErrorCallback", obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(createDocEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpLoadUrlLog(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 836, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Outcome of loading the PPT URL, with isSuccess choosing 200 or 400.
        CCClassLogManager.getInstance().log(pptLoadUrlEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void dpPreLoadUrlLog(String url, String fileName, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{url, fileName, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 835, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        arr.put(url);
        arr.put(fileName);
        // The third paras element is the same version literal that setVer passes to init.
        arr.put("6.39.4");
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpPreLoadEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void dpLoadUrlTimeOutLog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 833, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // A timeout with the URL reuses dpLoadTimeOutEvent, so it and dpLoadTimeOutLog are told
        // apart only by the presence of paras.
        JSONArray arr = new JSONArray();
        arr.put(url);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpLoadTimeOutEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpView(String dpType, String dpUrl, boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{dpType, dpUrl, new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 837, new Class[]{String.class, String.class, Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // dpUrl fills the event slot in paras and dpType is appended after it when non-empty.
        // Example: ("h5", "u", true, null) gives ["", 0, "", "u", "h5"].
        JSONArray arr = buildDocParams(dpUrl, obj, dpType);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    //课件加载重试
    public static void dpLoadUrlRetryLog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 834, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = new JSONArray();
        // Retry attempts record only the URL being retried.
        arr.put(url);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpLoadRetryEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpAnimateLoadCompleteLog(boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 816, new Class[]{Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Animation-document load outcome under dpView, with the dpAnimateLoadComplete label in
        // paras.
        JSONArray arr = buildDocParamsWithoutSuffix(dpAnimateLoadCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void dpImageLoadCompleteLog(boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 817, new Class[]{Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Image and whiteboard load results follow the same pattern, each with its own label in
        // paras and a code chosen by isSuccess.
        JSONArray arr = buildDocParamsWithoutSuffix(dpImageLoadCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void dpWhiteBoardLog(boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 818, new Class[]{Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = buildDocParamsWithoutSuffix(dpWhiteBoardLoadEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void receivePageChangeLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Receipt of page or animation change messages, with no paras and a fixed success code.
        CCClassLogManager.getInstance().log(dpReceiverPageChangeEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveAnimationChangeLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        CCClassLogManager.getInstance().log(dpReceiverAnimationChangeEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpAnimateSliderCompleteLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 819, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Slider completion and timeout both log OL_CODE_SUC; only the paras label shows which one
        // happened.
        JSONArray arr = buildDocParamsWithoutSuffix(dpAnimateSliderCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void dpAnimateSliderTimeOutLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 820, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = buildDocParamsWithoutSuffix(dpAnimateSliderTimeOutEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receivedpAnimateTimeOutLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 821, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Animation timeout is also sent with OL_CODE_SUC, identified only by the label in paras.
        JSONArray arr = buildDocParamsWithoutSuffix(dpAnimateTimeOutEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveh5LoadErrorLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 822, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // H5 loading errors are logged with OL_CODE_SUC as well; the h5LoadError label in paras is
        // the only sign of failure.
        JSONArray arr = buildDocParamsWithoutSuffix(h5LoadErrorEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveh5LoadCompleteLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 823, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = buildDocParamsWithoutSuffix(h5LoadCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveh5AnimLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 824, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // The remaining H5 notices (animation, flip, media handling) differ only in the label
        // passed to buildDocParamsWithoutSuffix.
        JSONArray arr = buildDocParamsWithoutSuffix(h5AnimEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveh5FlipLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 825, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = buildDocParamsWithoutSuffix(h5FlipEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveh5MediaHandleLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 826, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        JSONArray arr = buildDocParamsWithoutSuffix(h5MediaHandleEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receiveActionClickFromDpaLog(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 827, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Clicks that originate in the document player are recorded under dpView with the
        // actionClickFromDpa label.
        JSONArray arr = buildDocParamsWithoutSuffix(actionClickFromDpaEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void receivedpAnimateDocLoadCompleteLog(boolean isSuccess, JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), obj}, null, changeQuickRedirect, true, 828, new Class[]{Boolean.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_INFO);
        // Unlike the other animate notices, this one takes isSuccess and maps it to 200 or 400.
        JSONArray arr = buildDocParamsWithoutSuffix(dpAnimateDocLoadCompleteEvent, obj);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log(dpViewEvent, isSuccess ? OL_CODE_SUC : OL_CODE_FAIL, 0, 4, dataMap);
    }

    public static void docRefresh() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        // A document refresh is an OP action with no paras and the literal event name
        // "doc_refresh".
        dataMap.put("type", OL_OP);
        CCClassLogManager.getInstance().log(docRefreshEvent, OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void reenter(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 840, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("flag", "class");
        dataMap.put("type", OL_DEBUG);
        // The caller's from string is stored under "from" to record where the re-entry started;
        // the event name is the literal "reenter".
        dataMap.put("from", from);
        CCClassLogManager.getInstance().log("reenter", OL_CODE_SUC, 0, 4, dataMap);
    }

    @Deprecated
    public static void streamShowLog(int type, String id, String streamId, String roomId) {
        String agaraPull;
        // Maps the platform type to a pull label. Example: 1 gives agoraPullEvent, 4 gives
        // altasPullEvent, 6, 7 or 8 give trtcPullEvent, and 2, 3, 5 or any other value give
        // zegoPullEvent.
        switch (type) {
            case 1:
                agaraPull = agoraPullEvent;
                break;
            case 2:
                agaraPull = zegoPullEvent;
                break;
            case 3:
            case 5:
            default:
                agaraPull = zegoPullEvent;
                break;
            case 4:
                agaraPull = altasPullEvent;
                break;
            case 6:
            case 7:
            case 8:
                agaraPull = trtcPullEvent;
                break;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("streamId", streamId);
        dataMap.put("flag", "class");
        JSONArray arr = new JSONArray();
        arr.put(id);
        arr.put(streamId);
        arr.put(roomId);
        // The chosen label is the last paras element, after [id, streamId, roomId].
        arr.put(agaraPull);
        dataMap.put("paras", arr);
        CCClassLogManager.getInstance().log("streamShow", OL_CODE_SUC, 0, 4, dataMap);
    }

    public static void updateMicResult(String roomId, String userId, int streamid, int code, String msg, long spend) {
        if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(streamid), new Integer(code), msg, new Long(spend)}, null, changeQuickRedirect, true, 742, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("roomid", roomId);
        infoMap.put("userid", userId);
        infoMap.put("streamid", streamid);
        // Request fields (roomid, userid, streamid) and response fields (errorMsg, code) are
        // nested separately, mirroring joinFailLog.
        dataMap.put("requestmsg", infoMap);
        HashMap<String, Object> responseMap = new HashMap<>();
        responseMap.put("errorMsg", msg);
        responseMap.put("code", code);
        dataMap.put("responsemsg", responseMap);
        dataMap.put("flag", "class");
        // The caller's code becomes the record code and spend is passed as the duration argument;
        // most other methods pass 0 there.
        CCClassLogManager.getInstance().log(OL_UpdateMicResult, code, spend, 4, dataMap);
    }


    public static void joinLog(String uid, String rid, int agoraUid, long spend) {
        if (PatchProxy.proxy(new Object[]{uid, rid, new Integer(agoraUid), new Long(spend)}, null, changeQuickRedirect, true, 740, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        // The uid argument is stored under "appId" and rid under "sessionid"; agoraUid goes at the
        // top level as "agorauid".
        infoMap.put("appId", uid);
        infoMap.put("sessionid", rid);
        dataMap.put("requestmsg", infoMap);
        dataMap.put("flag", "class");
        dataMap.put("agorauid", agoraUid);
        dataMap.put("type", OL_INFO);
        // A successful join uses code 200 and the caller's spend as the duration.
        CCClassLogManager.getInstance().log(joinEvent, 200, spend, 4, dataMap);
    }

    public static void joinFailLog(String uid, String rid, int agoraUid, int code, String msg, long spend) {
        if (PatchProxy.proxy(new Object[]{uid, rid, new Integer(agoraUid), new Integer(code), msg, new Long(spend)}, null, changeQuickRedirect, true, 741, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("appId", uid);
        infoMap.put("sessionid", rid);
        dataMap.put("requestmsg", infoMap);
        HashMap<String, Object> responseMap = new HashMap<>();
        responseMap.put("errorMsg", msg);
        responseMap.put("code", code);
        dataMap.put("responsemsg", responseMap);
        dataMap.put("flag", "class");
        dataMap.put("agorauid", agoraUid);
        // The failure join carries both request and response maps and a fixed code of 400, while
        // the caller's code sits only inside "responsemsg".
        CCClassLogManager.getInstance().log(joinEvent, 400, spend, 4, dataMap);
    }

    /**
     * Maps a stream type to a label: 1 gives the inserted-audio label, 2 the inserted-video label,
     * 3 the screen-share label, and every other value, including 0 and negatives, the default
     * camera label.
     */
    private static String getStreamTypeName(int type) {
        String result = "摄像头流";
        if (type == 1) {
            result = "插播音频流";
        } else if (type == 2) {
            result = "插播视频流";
        } else if (type != 0 && type == 3) {
            result = "屏幕共享流";
        }
        return result;
    }

    /**
     * Passes an empty dp so that buildDocParams adds no suffix; the resulting array has four
     * elements ending with the event label.
     */
    private static JSONArray buildDocParamsWithoutSuffix(String event, JSONObject object) {
        // Methods with a return value read the patched result from PatchProxyResult and cast it to
        // JSONArray, rather than only checking the flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, object}, null, changeQuickRedirect, true, 808, new Class[]{String.class, JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        return buildDocParams(event, object, "");
    }

    /**
     * Builds [fileName, page, docid, event] followed by dp when dp is non-empty. The first three
     * come from the nested "value" object if it exists, otherwise from the object itself.
     */
    private static JSONArray buildDocParams(String event, JSONObject object, String dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, object, dp}, null, changeQuickRedirect, true, 809, new Class[]{String.class, JSONObject.class, String.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        try {
            JSONArray array = new JSONArray();
            if (object != null) {
                // optString renders a numeric page as text. Example:
                // {"value":{"fileName":"a","page":3,"docid":"d"}} gives ["a", "3", "d", event].
                JSONObject tempObj = object.optJSONObject("value");
                if (tempObj != null) {
                    array.put(tempObj.optString("fileName"));
                    array.put(tempObj.optString("page"));
                    array.put(tempObj.optString("docid"));
                } else {
                    // An object without a "fileName" key gets the same placeholders as a null
                    // object: "", the number 0 and "".
                    if (!object.has("fileName")) {
                        array.put("");
                        array.put(0);
                        array.put("");
                    } else {
                        array.put(object.optString("fileName"));
                        array.put(object.optString("page"));
                        array.put(object.optString("docid"));
                    }
                }
            } else {
                // A null object still yields a four-element array, so callers always get a paras
                // array with a fixed shape on this path.
                array.put("");
                array.put(0);
                array.put("");
            }
            array.put(event);
            // TextUtils.isEmpty treats both null and "" as empty, so the suffix is added only for
            // a real dp value.
            if (!TextUtils.isEmpty(dp)) {
                array.put(dp);
            }
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends push-detection samples as a single "merge" record. Unlike the other methods, it builds
     * the whole payload, including identity, and bypasses the event and code arguments of log.
     */
    public static void uploadPushDetect(ArrayList<PushDetect> list, int index) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(index)}, null, changeQuickRedirect, true, 841, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Payload shape: {"index": index, "localTime": current millis, "p": [{"t", "d"}, ...]}. An
        // empty list gives an empty "p" array.
        JSONObject clientInfoObject = new JSONObject();
        try {
            clientInfoObject.put("index", index);
            clientInfoObject.put("localTime", System.currentTimeMillis());
            JSONArray tJSONArray = new JSONArray();
            // The list must be non-null. A null list makes the for-each throw
            // NullPointerException, which the JSONException handler below does not catch.
            for (PushDetect detect : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("t", detect.getT());
                jsonObject.put("d", detect.getD());
                tJSONArray.put(jsonObject);
            }
            clientInfoObject.put("p", tJSONArray);
            // Identity is read from CCAtlasClient at call time rather than taken from the base
            // info, and the event version is fixed at "2.7".
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", "merge");
            map.put("event_ver", "2.7");
            map.put("role", CCAtlasClient.getInstance().getInteractBean().getUserRole());
            map.put("username", CCAtlasClient.getInstance().getUserName());
            map.put("userid", CCAtlasClient.getInstance().getUserIdInPusher());
            map.put("roomid", CCAtlasClient.getInstance().getRoomId());
            map.put("appid", CCAtlasClient.getInstance().getAccountId());
            map.put("data", clientInfoObject);
            // Uses the single-argument log overload, so the map itself carries event, identity and
            // data.
            CCClassLogManager.getInstance().log(map);
        } catch (JSONException e) {
            Tools.log("uploadPushDetect", e.toString());
        }
    }
}
