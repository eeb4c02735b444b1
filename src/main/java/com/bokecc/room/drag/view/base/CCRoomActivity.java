/*
 * Base activity for a live-room screen that sits between the CCAtlasClient SDK singleton and a
 * concrete room UI. In onCreate it reads the room credentials from the launching intent, sets up
 * window flags and volume and network observers, registers one callback object per SDK listener
 * type, joins the room and starts polling the user count. Almost every SDK callback wraps its
 * arguments in a MyEBEvent with an integer code. It then calls postEvent, which logs most codes
 * and switches to the UI thread before handing the event to the abstract onInteractEvent.
 * Subclasses supply the view, the data loading, event handling and the exit paths. onDestroy stops
 * the socket detection, observers, receiver and timer that onCreate started.
 */
package com.bokecc.room.drag.view.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bokecc.ccdocview.manager.PreLoadDpManager;
import com.bokecc.common.http.dns.HttpDnsHelper;
import com.bokecc.common.utils.NetWorkStateReceiver;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.CCSaasRoomInteractSDK;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.UserSettingChangeRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.manager.DocAreaSizeManager;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.dialog.UpdateDialog;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCPublicStream;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCChatListener;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.CCRoomUserSettingListener;
import com.bokecc.sskt.base.callback.IMServerListener;
import com.bokecc.sskt.base.callback.OnAllowSubscribeListener;
import com.bokecc.sskt.base.callback.OnAnswerNamedListener;
import com.bokecc.sskt.base.callback.OnAtlasServerListener;
import com.bokecc.sskt.base.callback.OnBallotListener;
import com.bokecc.sskt.base.callback.OnBrainStomListener;
import com.bokecc.sskt.base.callback.OnClassPreStatusListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnDomSyncListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherIsDrawListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherListener;
import com.bokecc.sskt.base.callback.OnExitRoomListener;
import com.bokecc.sskt.base.callback.OnFollowUpdateListener;
import com.bokecc.sskt.base.callback.OnGroupEventListener;
import com.bokecc.sskt.base.callback.OnInterWramMediaListener;
import com.bokecc.sskt.base.callback.OnInterludeMediaListener;
import com.bokecc.sskt.base.callback.OnLockListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnMediaModeUpdateListener;
import com.bokecc.sskt.base.callback.OnMediaSyncListener;
import com.bokecc.sskt.base.callback.OnNotifyMaiStatusLisnter;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.callback.OnPPTTriggerListener;
import com.bokecc.sskt.base.callback.OnPublishStreamErrListener;
import com.bokecc.sskt.base.callback.OnReceiveNamedListener;
import com.bokecc.sskt.base.callback.OnRecivePublishError;
import com.bokecc.sskt.base.callback.OnRollCallListener;
import com.bokecc.sskt.base.callback.OnRoomTimerListener;
import com.bokecc.sskt.base.callback.OnSendCupListener;
import com.bokecc.sskt.base.callback.OnSendFlowerListener;
import com.bokecc.sskt.base.callback.OnServerListener;
import com.bokecc.sskt.base.callback.OnStartNamedListener;
import com.bokecc.sskt.base.callback.OnStreamStatsListener;
import com.bokecc.sskt.base.callback.OnSwitchOperateListener;
import com.bokecc.sskt.base.callback.OnSwitchSpeak;
import com.bokecc.sskt.base.callback.OnTalkerAudioStatusListener;
import com.bokecc.sskt.base.callback.OnTeacherDownListener;
import com.bokecc.sskt.base.callback.OnTeacherGoListener;
import com.bokecc.sskt.base.callback.OnTemplateTypeUpdateListener;
import com.bokecc.sskt.base.callback.OnUserControlListener;
import com.bokecc.sskt.base.callback.OnUserCountUpdateListener;
import com.bokecc.sskt.base.callback.OnUserRoomStatus;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.listener.CCAudienceUserListener;
import com.bokecc.sskt.base.listener.CCDomSyncBackupListener;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.SocketDetectManager;
import com.bokecc.sskt.base.push.listener.CCAudRemoveListener;
import com.bokecc.sskt.base.push.listener.CCClearRoomListener;
import com.bokecc.sskt.base.push.listener.CCColletionIssueListener;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import com.bokecc.sskt.base.push.listener.CCRoomRemindListener;
import com.bokecc.sskt.base.push.listener.CCSwitchLayoutListener;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CCRoomActivity extends BaseActivity {

    /**
     * Static hook consulted at the top of nearly every method through PatchProxy.proxy, which gets
     * the argument values, the receiver, an integer id and the parameter types. When the returned
     * result reports isSupported, the method returns at once and its own body is skipped. Boolean
     * methods return the proxy's result value instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 注销直播间广播
    public static final String ACTION_LEAVE_LIVE = "leave_live_action";
    public static final String ACTION_END_LIVE = "end_live_action";
    public static final String ACTION_JOIN_LIVE = "join_live_action";
    public static final String ACTION_START_LIVE = "start_live_action";
    /**
     * Extra key for the boolean put on the ACTION_JOIN_LIVE broadcast; it is true only when the
     * join response reports a live status of exactly 1.
     */
    public static final String isLiveStart = "is_live_start";
    /**
     * Intent extra keys read in readIntentExtras. KeyLayoutMode is also read directly in onCreate
     * to choose the window style, before readIntentExtras has stored it in roomType.
     */
    public static final String RoomIdKey = "RoomIdKey";
    public static final String UserAccountKey = "UserAccountKey";
    public static final String AreaCodeKey = "AreaCodeKey";
    public static final String SeesionidKey = "SeesionidKey";
    public static final String KeyLayoutMode = "KeyLayoutMode";
    public static final String BleLicenseKey = "CCBleLicense";
    public static final String ShowAudienceBtn = "ShowAudienceBtn";
    public static final String DocAreaMode = "DocAreaMode";
    protected static final String examplePackageName = "com.bokecc.ccsskt.example";
    /**
     * Static and mutable, so a change made by one room instance is seen by every later instance in
     * the same process.
     */
    protected static int defaultRoomMode = 1;
    //开启/关闭分组
    public static final String KEY_GROUP_START = "is_group_start";
    public static final String KEY_GROUP_EXIT = "is_group_exit";
    public static final String app_playurl = "app_playurl";

    // SDK初始化内容
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * Filled from intent extras in readIntentExtras; any extra that was not supplied leaves the
     * field null, and roomId, sessionId, userAccount and areaCode are passed unchanged to
     * CCAtlasClient.join.
     */
    protected String roomId;
    protected String userAccount;
    protected String areaCode;
    protected String sessionId;
    /**
     * Read from literal extra keys rather than the shared constants above, so callers must use
     * those exact strings.
     */
    protected String mainRoomId;
    protected String mainSessionId;
    protected String groupName;
    /**
     * Taken from the same KeyLayoutMode extra that onCreate checks for the value 5; 0 when the
     * extra is absent.
     */
    protected int roomType;
    protected byte[] bleLicense;
    /**
     * Null until initSdk runs. initRoomListeners, the user-count task and the permission upload
     * all call through it, so initSdk must run before any of them.
     */
    protected CCAtlasClient atlasClient;

    /**
     * Read by the user-count TimerTask on each tick; once a subclass sets it to true, the next
     * tick cancels the timer instead of polling.
     */
    protected boolean stopUserCount = false;
    /**
     * Uptime milliseconds between starting the join call and its success callback; stays 0 if the
     * join never succeeds.
     */
    protected long joinDurationMillis;
    protected String extraTag = null;

    protected boolean isGroupStart;
    protected boolean isGroupExit;
    protected boolean showAudienceButton;
    protected String appPlayUrl;

    /**
     * Fetched once from the system audio service in initAudioManager; a second call keeps the
     * existing instance.
     */
    private AudioManager audioManager;
    /**
     * Non-null only after registerVolumeObserver has run; onDestroy uses that to decide whether
     * there is anything to unregister.
     */
    private VolumeObserver volumeObserver;
    /**
     * Timer and task are created together in loopUserCount and cleared together in
     * stopUserCountTimer, so either both are set or both are null.
     */
    private Timer userCountTimer;
    private TimerTask userCountTask;

    protected boolean isInitialized = true;
    /**
     * Public so that other code can reach it; created lazily in registerNetworkReceiver and
     * unregistered in onDestroy.
     */
    public NetWorkStateReceiver mNetWorkStateReceiver;
    /**
     * Starts true and is overwritten by teacherGoListener whenever the SDK reports a value;
     * nothing is posted for this change.
     */
    protected boolean teacherGo = true;

    // 直播间事件
    private OnServerListener serverListener = new OnServerListener() {

        @Override
        public void onConnect() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1321, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            // 根据socket情况检测网络
            SocketDetectManager.getInstance().startDetect();
            postEvent(new MyEBEvent(4150));
        }

        // Left empty, so a plain disconnect reaches neither the user nor the subclass; the later
        // reconnecting and reconnect-failed callbacks are the visible signals.
        @Override
        public void onDisconnect() {

        }

        @Override
        public void onDisconnect(int code) {

        }

        @Override
        public void onReconnect() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1322, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            toastOnUiThread(getString(R.string.cc_class_network_connected));
        }

        @Override
        public void onReconnectFailed() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1324, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            // Unlike the other reconnect callbacks, a failed reconnect also posts code 4120, so
            // the subclass can act beyond the toast.
            toastOnUiThread(getString(R.string.cc_class_network_disconnected));
            postEvent(new MyEBEvent(4120));
        }

        @Override
        public void onReconnecting() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1323, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            toastOnUiThread(getString(R.string.cc_class_network_connecting));
        }
    };

    /**
     * Document-operation callbacks; each forwards its user id and flag unchanged under its own
     * code (4228, 4229, 4230).
     */
    private OnOperationDocListener operationDocListener = new OnOperationDocListener() {
        @Override
        public void onAuth(String userID, boolean isAuth) {

            if (PatchProxy.proxy(new Object[]{userID, isAuth}, this, changeQuickRedirect, false, 1325, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            Tools.log("userid :" + userID + " , authDraw:" + isAuth);
            postEvent(new MyEBEvent(4228, userID, isAuth));
        }

        @Override
        public void onSetTeacherStatus(String userId, boolean isTeacher) {

            if (PatchProxy.proxy(new Object[]{userId, isTeacher}, this, changeQuickRedirect, false, 1326, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            // Drops teacher-status changes that are not for the local user, compared with the
            // SDK's own pusher user id; TextUtils.equals treats two nulls as equal, so both being
            // null would still pass.
            if (!TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher())) {
                return;
            }
            postEvent(new MyEBEvent(4229, userId, isTeacher));
        }

        @Override
        public void onPPTTigger(String userID , boolean play) {

            if (PatchProxy.proxy(new Object[]{userID, play}, this, changeQuickRedirect, false, 1327, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4230, userID, play));
        }
    };

    /**
     * Callbacks for the IM channel only show toasts and post no event, so subclasses cannot react
     * to IM connection changes through onInteractEvent; onIMConnect is silent.
     */
    private IMServerListener imServerListener = new IMServerListener() {
        @Override
        public void onIMConnect() {

        }

        @Override
        public void onIMReconnect() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1186, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            toastOnUiThread(getString(R.string.cc_class_network_im_connected));
        }

        @Override
        public void onIMDisconnect() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1188, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            toastOnUiThread(getString(R.string.cc_class_network_im_disconnected));
        }

        @Override
        public void onIMReconnecting() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1187, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            toastOnUiThread(getString(R.string.cc_class_network_im_connecting));
        }
    };

    /**
     * Chat callbacks. Errors are posted under code 1 with the message text, received messages
     * under 4096, and single-user and room-wide mutes under 4099 and 4100.
     */
    private CCChatListener chatListener = new CCChatListener() {
        @Override
        public void onError(String errorMsg) {

            if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1190, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(1, errorMsg));
        }

        @Override
        public void onReceived(CCUser user, CCUser selfUser , ChatMsg msg, boolean self) {

            if (PatchProxy.proxy(new Object[]{user, selfUser, msg, self}, this, changeQuickRedirect, false, 1189, new Class[]{CCUser.class, CCUser.class, ChatMsg.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            msg.getFilterChat();
            // The entity takes the sender's id, name and role, the message text, type and time,
            // and the local user object as the target user, so the UI works from one flat object
            // instead of three SDK objects.
            ChatEntity entity = new ChatEntity();
            entity.setType(msg.getType());
            entity.setUserId(user.getUserId());
            entity.setUserName(user.getUserName());
            entity.setMsg(msg.getMsg());
            entity.setTime(msg.getTime());
            entity.setSelf(self);
            entity.setUserRole(user.getUserRole());
            entity.setToUser(selfUser);
            // The in/out field is copied only for message type 2; for other types it keeps
            // whatever default ChatEntity has.
            if (msg.getType() == 2) {
                entity.setInOut(msg.getInOut());
            }
            // The self flag is passed both inside the entity and as a separate event argument.
            postEvent(new MyEBEvent(4096, entity, self));
        }

        @Override
        public void onChatGagOne(String userId, boolean isGag) {

            if (PatchProxy.proxy(new Object[]{userId, isGag}, this, changeQuickRedirect, false, 1191, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4099, userId, isGag));
        }

        @Override
        public void onChatGagAll(boolean isGag) {

            if (PatchProxy.proxy(new Object[]{isGag}, this, changeQuickRedirect, false, 1192, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4100, isGag));
        }
    };

    /**
     * Classroom-interaction callbacks. The empty methods (answer, vote, brainstorm, roll call, cup
     * and flower variants here) post nothing; the same features reach the subclass through the
     * dedicated listeners further below.
     */
    private CCInteractListener interactListener = new CCInteractListener() {

        @Override
        public void startanswerlistener(Vote vote) {

        }

        @Override
        public void answerresultlistener(VoteResult result) {

        }

        @Override
        public void stopanswerlister(String info) {

        }

        @Override
        public void roomtimerlistener(long[] info) {

        }

        // Each non-empty method forwards its raw arguments under its own code without checking or
        // changing them.
        @Override
        public void raiseHands(String s) {

            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1193, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4209, s));
        }

        @Override
        public void updateUserData() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1194, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4210));
        }

        @Override
        public void roomGroup(int groupType) {

            if (PatchProxy.proxy(new Object[]{groupType}, this, changeQuickRedirect, false, 1195, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4240, groupType));
        }

        @Override
        public void speakRotate(int speakRotate) {

            if (PatchProxy.proxy(new Object[]{speakRotate}, this, changeQuickRedirect, false, 1196, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4243, speakRotate));
        }

        @Override
        public void onAllowAudio(boolean allowAudio) {

            if (PatchProxy.proxy(new Object[]{allowAudio}, this, changeQuickRedirect, false, 1197, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4244, allowAudio));
        }

        @Override
        public void onDiceStart(CCDiceInfo diceInfo) {

            if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 1198, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4245, diceInfo));
        }

        @Override
        public void onDiceResult(CCDiceInfo diceInfo) {

            if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 1199, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4246, diceInfo));
        }

        @Override
        public void onRushAnswer(CCRushAnswerInfo rushRespond) {

            if (PatchProxy.proxy(new Object[]{rushRespond}, this, changeQuickRedirect, false, 1201, new Class[]{CCRushAnswerInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4372, rushRespond));
        }

        // The white-board activity id and its duration travel together in one event, code 4373.
        @Override
        public void onWhiteBoardActivityId(String whiteBoardActivityId, int timeDuration) {

            if (PatchProxy.proxy(new Object[]{whiteBoardActivityId, timeDuration}, this, changeQuickRedirect, false, 1202, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4373, whiteBoardActivityId, timeDuration));
        }

        @Override
        public void onWhiteBoardCollection(String status) {

            if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1203, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4374, status));
        }

        @Override
        public void onWhiteBoardClose(String message) {

            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1204, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4376, message));
        }

        @Override
        public void onReopenBoard(String message) {

            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1205, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4377, message));
        }

        @Override
        public void onGroupRequetHelp(CCGroupInviteAssistBean bean) {

            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1206, new Class[]{CCGroupInviteAssistBean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4391, bean));
        }

        // All three strings are passed in the order state, dismiss delay, url; they stay strings,
        // so the subclass must parse the delay itself.
        @Override
        public void onWhiteBoardPublish(String state, String dismissDelay, String url) {

            if (PatchProxy.proxy(new Object[]{state, dismissDelay, url}, this, changeQuickRedirect, false, 1207, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4375, state, dismissDelay, url));
        }

        // Practice start carries an int flag, a cover string and an int duration as three separate
        // event arguments.
        @Override
        public void practice(int isPractice, String cover, int duration) {

            if (PatchProxy.proxy(new Object[]{isPractice, cover, duration}, this, changeQuickRedirect, false, 1208, new Class[]{int.class, String.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4232, isPractice, cover, duration));
        }

        @Override
        public void practiceSub(String answer, String key) {

            if (PatchProxy.proxy(new Object[]{answer, key}, this, changeQuickRedirect, false, 1209, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4233, answer, key));
        }

        @Override
        public void endVote(BallotResult result) {

        }

        @Override
        public void classOverTip(CCCountClassOverInfo ccCountClassOverInfo) {

            if (PatchProxy.proxy(new Object[]{ccCountClassOverInfo}, this, changeQuickRedirect, false, 1200, new Class[]{CCCountClassOverInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4247, ccCountClassOverInfo));
        }

        @Override
        public void endBrainstom(String id) {

        }

        @Override
        public void sendBrainstom(BrainStom brainStom) {

        }

        @Override
        public void sendVote(Ballot ballot) {

        }

        @Override
        public void StartRollCallListener(NamedInfo info) {

        }

        @Override
        public void AnswerRollCallListener(String msg) {

        }

        @Override
        public void RollCallListListener(NamedResult result) {

        }

        @Override
        public void cup(SendReward reward) {

        }

        @Override
        public void flower(SendReward reward) {

        }
    };

    /**
     * Audience callbacks: membership change and a Count object under 4354 and 4355, plus two
     * role-switch notifications with no payload under 4352 and 4353.
     */
    private CCAudienceUserListener audienceUserListener = new CCAudienceUserListener() {
        @Override
        public void audienceUserChange() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1210, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4354));
        }

        @Override
        public void audienceUserNumber(Count count) {

            if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 1211, new Class[]{Count.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4355, count));
        }

        @Override
        public void changeToTalk() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1212, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4352));
        }

        @Override
        public void changeToAuLow() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1213, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4353));
        }
    };

    /**
     * Code 4097 is in postEvent's no-log list, so these updates, which pass the student and shown
     * counts, do not fill the log.
     */
    private OnUserCountUpdateListener userCountListener = new OnUserCountUpdateListener() {
        @Override
        public void onUpdate(int studentCount, int showCount) {

            if (PatchProxy.proxy(new Object[]{studentCount, showCount}, this, changeQuickRedirect, false, 1214, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4097, studentCount, showCount));
        }
    };

    /**
     * Audio and video permission changes carry the target user id and whether it is the local
     * user; screen share and camera angle carry only the user id and their value.
     */
    private OnMediaListener mediaListener = new OnMediaListener() {
        @Override
        public void onAudio(String userId, boolean allowAudio, boolean isMySelf) {

            if (PatchProxy.proxy(new Object[]{userId, allowAudio, isMySelf}, this, changeQuickRedirect, false, 1215, new Class[]{String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4133, userId, allowAudio, isMySelf));
        }

        @Override
        public void onVideo(String userId, boolean allowVideo, boolean isMySelf) {

            if (PatchProxy.proxy(new Object[]{userId, allowVideo, isMySelf}, this, changeQuickRedirect, false, 1216, new Class[]{String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4134, userId, allowVideo, isMySelf));
        }

        @Override
        public void onScreenShare(String userId, boolean isShare) {

            if (PatchProxy.proxy(new Object[]{userId, isShare}, this, changeQuickRedirect, false, 1217, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4227, userId, isShare));
        }

        @Override
        public void onCameraAngle(String userId, String angleId) {

            if (PatchProxy.proxy(new Object[]{userId, angleId}, this, changeQuickRedirect, false, 1218, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4226, userId, angleId));
        }
    };

    /**
     * The new media mode is forwarded as an int under code 4105.
     */
    private OnMediaModeUpdateListener mediaModeListener = new OnMediaModeUpdateListener() {
        @Override
        public void onUpdate(int mode) {

            if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1219, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4105, mode));
        }
    };

    /**
     * Stream-server callbacks. The try-to-connect, init success or fail, publish success and
     * reconnect callbacks are empty; the rest post codes for connection, errors, route
     * optimization, preview reload, quality, sound level and stream add or remove.
     */
    private OnNotifyStreamListener notifyStreamListener = new OnNotifyStreamListener() {

        @Override
        public void onTryToConnection() {

        }

        @Override
        public void onServerConnected() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1222, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4404));
        }

        @Override
        public void onServerInitSuccess() {

        }

        @Override
        public void onServerPublishSuc() {

        }

        @Override
        public void onServerInitFail() {

        }

        @Override
        public void onServerDisconnected() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1224, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4231));
        }

        @Override
        public void onStreamError() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1223, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4116));
        }

        @Override
        public void onServerReconnect() {

        }

        @Override
        public void onServerPublishFail(int errorCode) {

            if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 1225, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4392, errorCode));
        }

        @Override
        public void onStartRouteOptimization() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1226, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4197));
        }

        @Override
        public void onStopRouteOptimization() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1227, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4198));
        }

        @Override
        public void onRouteOptimizationError(String message) {

            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1228, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4201, message));
        }

        @Override
        public void onReloadPreview() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1229, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4200));
        }

        @Override
        public void onStudentDownMai() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1230, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4208));
        }

        // The null fills the first argument slot so that the quality object sits in the same
        // position as in onPlayQuality, where that slot holds the stream id.
        @Override
        public void onPublishQuality(CCStreamQuality streamQuality) {
            if (PatchProxy.proxy(new Object[]{streamQuality}, this, changeQuickRedirect, false, 1231, new Class[]{CCStreamQuality.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4469, null, streamQuality));
        }

        @Override
        public void onPlayQuality(String streamId, CCStreamQuality streamQuality) {
            if (PatchProxy.proxy(new Object[]{streamId, streamQuality}, this, changeQuickRedirect, false, 1232, new Class[]{String.class, CCStreamQuality.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4212, streamId, streamQuality));
        }

        // Sound-level lists and the capture level use codes 4241 and 4242, both skipped by
        // postEvent's logging because they are frequent.
        @Override
        public void onSoundLevelUpdate(List<CCStreamSoundLevelInfo> streamSoundLevelInfos) {
            if (PatchProxy.proxy(new Object[]{streamSoundLevelInfos}, this, changeQuickRedirect, false, 1233, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4241, null, streamSoundLevelInfos));
        }

        @Override
        public void onCaptureSoundLevelUpdate(CCStreamSoundLevelInfo streamSoundLevelInfo) {
            if (PatchProxy.proxy(new Object[]{streamSoundLevelInfo}, this, changeQuickRedirect, false, 1234, new Class[]{CCStreamSoundLevelInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4242, null, streamSoundLevelInfo));
        }

        // Remote streams that become subscribable or are removed are posted as
        // SubscribeRemoteStream objects under 4114 and 4115.
        @Override
        public void onStreamAllowSub(SubscribeRemoteStream subscribeRemoteStream) {

            if (PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 1220, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4114, subscribeRemoteStream));
        }

        @Override
        public void onStreamRemoved(SubscribeRemoteStream subscribeRemoteStream) {

            if (PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 1221, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4115, subscribeRemoteStream));
        }
    };

    /**
     * The named-call listeners forward a time, a success flag with user ids, and an answering user
     * with the id list under 4117, 4118 and 4119.
     */
    private OnReceiveNamedListener receiveNamedListener = new OnReceiveNamedListener() {
        @Override
        public void onReceived(int time) {

            if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 1235, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4117, time));
        }
    };

    private OnStartNamedListener startNamedListener = new OnStartNamedListener() {
        @Override
        public void onStartNamedResult(boolean success, ArrayList<String> userIdList) {

            if (PatchProxy.proxy(new Object[]{success, userIdList}, this, changeQuickRedirect, false, 1236, new Class[]{boolean.class, ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4118, success, userIdList));
        }
    };

    private OnAnswerNamedListener answerNamedListener = new OnAnswerNamedListener() {
        @Override
        public void onAnswered(String userId, ArrayList<String> userIdList) {

            if (PatchProxy.proxy(new Object[]{userId, userIdList}, this, changeQuickRedirect, false, 1241, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4119, userId, userIdList));
        }
    };

    /**
     * Class start and stop carry no payload and use codes 4129 and 4130.
     */
    private OnClassStatusListener classStatusListener = new OnClassStatusListener() {
        @Override
        public void onStart() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1242, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4129));
        }

        @Override
        public void onStop() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1243, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4130));
        }
    };
    /**
     * Pre-start and pre-stop report whether the local user triggered them, under 4361 and 4368.
     */
    private OnClassPreStatusListener classPreStatusListener = new OnClassPreStatusListener() {
        @Override
        public void onPreStart(boolean isSelf) {

            if (PatchProxy.proxy(new Object[]{isSelf}, this, changeQuickRedirect, false, 1244, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4361, isSelf));
        }

        @Override
        public void onPreStop(boolean isSelf) {

            if (PatchProxy.proxy(new Object[]{isSelf}, this, changeQuickRedirect, false, 1245, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4368, isSelf));
        }
    };
    private OnFollowUpdateListener followUpdateListener = new OnFollowUpdateListener() {
        @Override
        public void onFollow(String userId) {

            if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 1246, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4131, userId));
        }
    };

    private OnTemplateTypeUpdateListener templateTypeListener = new OnTemplateTypeUpdateListener() {
        @Override
        public void onTemplateUpdate(int templateType) {

            if (PatchProxy.proxy(new Object[]{templateType}, this, changeQuickRedirect, false, 1247, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4132, templateType));
        }
    };

    private OnTeacherDownListener teacherDownListener = new OnTeacherDownListener() {
        @Override
        public void onTeacherDown() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1248, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4135));
        }
    };
    
    /**
     * The only room listener that changes activity state instead of posting an event; it runs on
     * the SDK's calling thread and has no patch-proxy check.
     */
    private OnTeacherGoListener teacherGoListener = new OnTeacherGoListener() {

        @Override
        public void OnTeacherGo(boolean isGo) {
            teacherGo = isGo;
        }
    };
    
    /**
     * Timer start carries start and duration as longs; stop posts a bare code.
     */
    private OnRoomTimerListener roomTimerListener = new OnRoomTimerListener() {
        @Override
        public void onTimer(long start, long duration) {

            if (PatchProxy.proxy(new Object[]{start, duration}, this, changeQuickRedirect, false, 1249, new Class[]{long.class, long.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4136, start, duration));
        }

        @Override
        public void onStop() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1250, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4137));
        }
    };

    /**
     * Roll-call start, stop and result are posted as the SDK's Vote, String and VoteResult objects
     * under 4144 to 4146.
     */
    private OnRollCallListener rollCallListener = new OnRollCallListener() {
        @Override
        public void onStart(Vote vote) {

            if (PatchProxy.proxy(new Object[]{vote}, this, changeQuickRedirect, false, 1251, new Class[]{Vote.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4144, vote));
        }

        @Override
        public void onStop(String msg) {

            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1252, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4145, msg));
        }

        @Override
        public void onResult(VoteResult voteResult) {

            if (PatchProxy.proxy(new Object[]{voteResult}, this, changeQuickRedirect, false, 1253, new Class[]{VoteResult.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4146, voteResult));
        }
    };

    /**
     * Lock events carry the SDK's string value together with the lock flag.
     */
    private OnLockListener lockListener = new OnLockListener() {
        @Override
        public void onLock(String mLock, boolean isLock) {

            if (PatchProxy.proxy(new Object[]{mLock, isLock}, this, changeQuickRedirect, false, 1254, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4149, mLock, isLock));
        }
    };

    private OnRecivePublishError publishErrorListener = new OnRecivePublishError() {
        @Override
        public void onError(String userId, String name) {

            if (PatchProxy.proxy(new Object[]{userId, name}, this, changeQuickRedirect, false, 1255, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4151, userId, name));
        }
    };

    /**
     * The interlude JSONObject is forwarded without parsing; any field access happens in the
     * subclass on the UI thread.
     */
    private OnInterludeMediaListener interludeMediaListener = new OnInterludeMediaListener() {
        @Override
        public void onInterlude(JSONObject data) {

            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1256, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4152, data));
        }
    };
    
    private OnVideoControlListener videoControlListener = new OnVideoControlListener() {
        @Override
        public void OnVideoControl(String key, String value) {

            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1257, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4165, key, value));
        }
    };
    
    /**
     * The payload is typed only as Object, so the subclass must know its real type before casting.
     */
    private OnInterWramMediaListener interWramMediaListener = new OnInterWramMediaListener() {
        @Override
        public void onInterWram(Object bean) {

            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1258, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4166, bean));
        }
    };

    private OnBrainStomListener brainStomListener = new OnBrainStomListener() {
        @Override
        public void onStart(BrainStom mBrainStom) {

            if (PatchProxy.proxy(new Object[]{mBrainStom}, this, changeQuickRedirect, false, 1259, new Class[]{BrainStom.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4168, mBrainStom));
        }

        @Override
        public void onStop(String msg) {

            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1260, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4169, msg));
        }
    };

    /**
     * Ballot stop is empty; only start and result reach the subclass.
     */
    private OnBallotListener ballotListener = new OnBallotListener() {
        @Override
        public void onStart(Ballot vote) {

            if (PatchProxy.proxy(new Object[]{vote}, this, changeQuickRedirect, false, 1261, new Class[]{Ballot.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4176, vote));
        }

        @Override
        public void onStop(String voteId) {

        }

        @Override
        public void onResult(BallotResult result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1262, new Class[]{BallotResult.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4177, result));
        }
    };

    /**
     * Single and multiple cup awards share the SendReward type but use different codes, 4178 and
     * 4211.
     */
    private OnSendCupListener sendCupListener = new OnSendCupListener() {
        @Override
        public void onSendCup(SendReward reward) {

            if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 1263, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4178, reward));
        }

        @Override
        public void onSendCups(SendReward reward) {

            if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 1264, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4211, reward));
        }
    };

    private OnSendFlowerListener sendFlowerListener = new OnSendFlowerListener() {
        @Override
        public void onSendFlower(SendReward reward) {

            if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 1265, new Class[]{SendReward.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4179, reward));
        }
    };

    private OnStreamStatsListener streamStatsListener = new OnStreamStatsListener() {
        @Override
        public void OnStreamStats(CCPublicStream ccPublicStream) {

            if (PatchProxy.proxy(new Object[]{ccPublicStream}, this, changeQuickRedirect, false, 1266, new Class[]{CCPublicStream.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4180, ccPublicStream));
        }
    };

    private OnAtlasServerListener atlasServerListener = new OnAtlasServerListener() {
        @Override
        public void onAtlasServerDisconnected() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1267, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4181));
        }
    };

    private OnPublishStreamErrListener publishStreamErrListener = new OnPublishStreamErrListener() {

        @Override
        public void publishStreamErr(String message) {

            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1269, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4182, message));
        }
    };

    /**
     * Double-teacher state, draw permission and teacher setup each forward one boolean under 4184,
     * 4185 and 4192.
     */
    private OnDoubleTeacherListener doubleTeacherListener = new OnDoubleTeacherListener() {

        @Override
        public void isDoubleTeacher(boolean isTure) {

            if (PatchProxy.proxy(new Object[]{isTure}, this, changeQuickRedirect, false, 1270, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4184, isTure));
        }
    };

    private OnDoubleTeacherIsDrawListener doubleTeacherDrawListener = new OnDoubleTeacherIsDrawListener() {

        @Override
        public void DoubleTeacherIsDraw(boolean isTure) {

            if (PatchProxy.proxy(new Object[]{isTure}, this, changeQuickRedirect, false, 1271, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4185, isTure));
        }

        @Override
        public void DoubleTeacherIsSetUpTeacher(boolean isDouble) {

            if (PatchProxy.proxy(new Object[]{isDouble}, this, changeQuickRedirect, false, 1272, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4192, isDouble));
        }
    };

    /**
     * The microphone value is passed on as an int under code 4193.
     */
    private OnTalkerAudioStatusListener talkerAudioStatusListener = new OnTalkerAudioStatusListener() {
        @Override
        public void OnTalkerAudioStatus(int micPre) {

            if (PatchProxy.proxy(new Object[]{micPre}, this, changeQuickRedirect, false, 1273, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4193, micPre));
        }
    };

    private OnAllowSubscribeListener allowSubscribeListener = new OnAllowSubscribeListener() {
        @Override
        public void onAllowSubscribe(int respond) {

            if (PatchProxy.proxy(new Object[]{respond}, this, changeQuickRedirect, false, 1274, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4199, respond));
        }
    };

    /**
     * Speaking switched on and off post bare codes 4194 and 4195.
     */
    private OnSwitchSpeak switchSpeakListener = new OnSwitchSpeak() {
        @Override
        public void OnSwitchSpeakOn() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1275, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4194));
        }

        @Override
        public void OnSwitchSpeakOff() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1276, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4195));

        }
    };

    private OnMediaSyncListener mediaSyncListener = new OnMediaSyncListener() {
        
        @Override
        public void OnMediaSync(JSONObject object) {

            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1277, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4196, object));
        }
    };
    private OnDomSyncListener domSyncListener = new OnDomSyncListener() {
        @Override
        public void onOnDomSync(String docId) {

            if (PatchProxy.proxy(new Object[]{docId}, this, changeQuickRedirect, false, 1283, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            // The current thread is logged before postEvent moves the work to the UI thread, which
            // shows which thread the SDK delivered the sync on.
            Tools.logw(TAG, "onDomSyncListener onOnDomSync " + Thread.currentThread());
            postEvent(new MyEBEvent(4215, docId));
        }
    };
    /**
     * The whole JSONArray of document operations is forwarded in one event, code 4213.
     */
    private CCDomSyncBackupListener domSyncBackupListener = new CCDomSyncBackupListener() {
        @Override
        public void onDocDomOperationSync(JSONArray array) {

            if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 1284, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4213, array));
        }
    };
    private OnPPTTriggerListener pptTriggerListener = new OnPPTTriggerListener() {
        @Override
        public void onPPTTrigger(String result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1285, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4224, result));
        }
    };

    private OnSwitchOperateListener switchOperateListener = new OnSwitchOperateListener() {
        @Override
        public void onSwitchOperate(String userId) {
            if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 1278, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4225, userId));
        }
    };

    /**
     * PPT refresh and room refresh share the PPTRefreshInfo payload but use codes 4356 and 4393.
     */
    private OnUserControlListener userControlListener = new OnUserControlListener() {
        @Override
        public void onRefreshPPt(PPTRefreshInfo info) {

            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1279, new Class[]{PPTRefreshInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4356, info));
        }

        @Override
        public void onRefreshRoom(PPTRefreshInfo info) {

            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1280, new Class[]{PPTRefreshInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4393, info));
        }
    };

    private CCRoomUserSettingListener roomUserSettingListener = new CCRoomUserSettingListener() {
        @Override
        public void isAllowDraw(String userId, boolean isAllow) {

            if (PatchProxy.proxy(new Object[]{userId, isAllow}, this, changeQuickRedirect, false, 1281, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            Tools.log("userid :" + userId + " , authDraw:" + isAllow);
            // Only grants are posted; a revoke (isAllow false) is logged and then dropped, so the
            // subclass never sees it through this listener.
            if (isAllow) {
                postEvent(new MyEBEvent(4248, userId, isAllow));
            }
        }
    };

    private CCJoinUserInOutSoundListener joinUserInOutSoundListener = new CCJoinUserInOutSoundListener() {
        @Override
        public void isShowInOutSound(boolean isShow) {

            if (PatchProxy.proxy(new Object[]{isShow}, this, changeQuickRedirect, false, 1286, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4249, isShow));
        }
    };

    /**
     * Microphone-queue callbacks: up and down mic, invite and cancel, queue and user list updates,
     * kick and force out, placeholder views, idle state and teacher mic status, each with its own
     * code. OnCancelHandUp is empty.
     */
    private OnNotifyMaiStatusLisnter maiStatusListener = new OnNotifyMaiStatusLisnter() {
        @Override
        public void onDownMai() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1288, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4104));
        }

        @Override
        public void onUpMai(int index) {

            if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 1287, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4103, index));
        }

        @Override
        public void onInvite() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1289, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4121));
        }

        @Override
        public void onCancel() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1290, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4128));
        }

        @Override
        public void onUpdateBarLeyStatus(ArrayList<CCUser> micStatusList) {

            if (PatchProxy.proxy(new Object[]{micStatusList}, this, changeQuickRedirect, false, 1291, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4101, micStatusList));
        }

        @Override
        public void onBarLeyMode(int bleMode) {

            if (PatchProxy.proxy(new Object[]{bleMode}, this, changeQuickRedirect, false, 1292, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4112, bleMode));
        }

        @Override
        public void onHandupStatus(String userId, boolean status) {
            if (PatchProxy.proxy(new Object[]{userId, status}, this, changeQuickRedirect, false, 1293, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4148, userId, status));
        }

        @Override
        public void onUpdateUserList(ArrayList<CCUser> users) {
            
            if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 1294, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            
            postEvent(new MyEBEvent(4098, users));
        }

        @Override
        public void onKickOut() {
            
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1295, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4102));
        }

        @Override
        public void onForceOut() {
            
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1296, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4183));
        }

        @Override
        public void onAddPlaceHolderView(Object object) {
            
            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1297, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }

            // The payload is cast to CCUser before posting, so a non-CCUser object from the SDK
            // throws ClassCastException on the SDK's thread instead of reaching the UI.
            postEvent(new MyEBEvent(4216, (CCUser) object));
        }

        @Override
        public void onRemovePlaceHolderView(Object object) {
            
            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1298, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4217, (CCUser) object));
        }

        @Override
        public void OnCancelHandUp(String userId, String userName) {

        }

        @Override
        public void isAllStudentIdel(boolean isAllStudentIdel) {

            if (PatchProxy.proxy(new Object[]{isAllStudentIdel}, this, changeQuickRedirect, false, 1299, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4369, isAllStudentIdel));
        }

        @Override
        public void onTeacherMaiStatus(int status, CCUser user) {

            if (PatchProxy.proxy(new Object[]{status, user}, this, changeQuickRedirect, false, 1300, new Class[]{int.class, CCUser.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4370, status, user));
        }
    };

    /**
     * Public so other code can reach it; joins are ignored and only exits are posted, with the
     * CCUserRoomStatus under 4357.
     */
    public OnUserRoomStatus onUserRoomStatus = new OnUserRoomStatus() {

        @Override
        public void OnJoinRoomUser(CCUserRoomStatus userRoomStatus) {

        }

        @Override
        public void OnExitRoomUser(CCUserRoomStatus userRoomStatus) {

            if (PatchProxy.proxy(new Object[]{userRoomStatus}, this, changeQuickRedirect, false, 1301, new Class[]{CCUserRoomStatus.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4357, userRoomStatus));
        }
    };

    /**
     * Group lifecycle callbacks forward group ids, roles and messages as separate arguments, codes
     * 4358 to 4360 and 4387 to 4390.
     */
    public OnGroupEventListener onGroupEventListener = new OnGroupEventListener() {
        @Override
        public void onstart(CCGroupBean bean) {

            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1302, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4358, bean));
        }

        @Override
        public void onStop(int groupId) {

            if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 1303, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4359, groupId));
        }

        @Override
        public void onGroupCreate(int groupId, int role, String groupMsg) {

            if (PatchProxy.proxy(new Object[]{groupId, role, groupMsg}, this, changeQuickRedirect, false, 1304, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4360, groupId, role, groupMsg));
        }

        @Override
        public void onGroupAdd(int groupId, int role) {

            if (PatchProxy.proxy(new Object[]{groupId, role}, this, changeQuickRedirect, false, 1306, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4388, groupId, role));
        }

        @Override
        public void onGroupUserRemove(int groupId, int role, String groupMsg) {

            if (PatchProxy.proxy(new Object[]{groupId, role, groupMsg}, this, changeQuickRedirect, false, 1307, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4389, groupId, role, groupMsg));
        }

        @Override
        public void onGroupClose(int groupId) {

            if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 1308, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4390, groupId));
        }

        @Override
        public void onGroupChangedUsers(int groupId, ArrayList<GroupUserChangeInfo> list) {

            if (PatchProxy.proxy(new Object[]{groupId, list}, this, changeQuickRedirect, false, 1305, new Class[]{int.class, ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4387, groupId, list));
        }
    };

    /**
     * Layout type, main-video setting and pre-start live data (a down flag plus a room-type
     * string) are forwarded under 4384 to 4386.
     */
    public CCSwitchLayoutListener switchLayoutListener = new CCSwitchLayoutListener() {
        @Override
        public void onSwitchLayout(int layoutType) {
            if (PatchProxy.proxy(new Object[]{layoutType}, this, changeQuickRedirect, false, 1309, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4384, layoutType));
        }

        @Override
        public void onSetMainVideo(SetMain setMain) {
            if (PatchProxy.proxy(new Object[]{setMain}, this, changeQuickRedirect, false, 1310, new Class[]{SetMain.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4385, setMain));
        }

        @Override
        public void onPreStartLive(boolean down, String roomType) {
            if (PatchProxy.proxy(new Object[]{down, roomType}, this, changeQuickRedirect, false, 1311, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4386, down, roomType));
        }
    };
    public CCColletionIssueListener onCollectionIssueListenr = new CCColletionIssueListener() {

        @Override
        public void onCollectionIssue() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1312, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4371));
        }
    };
    /**
     * Both the exit listener and the clear-room listener below post code 4400, so the subclass
     * cannot tell them apart in onInteractEvent.
     */
    public OnExitRoomListener onExitRoomListener = new OnExitRoomListener() {
        @Override
        public void exit() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1313, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4400));
        }
    };
    public CCRoomRemindListener ccRoomRemindListener = new CCRoomRemindListener() {
        
        @Override
        public void onRemind(String roomId, String msg) {
            if (PatchProxy.proxy(new Object[]{roomId, msg}, this, changeQuickRedirect, false, 1315, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4401, roomId, msg));
        }
    };
    
    public CCClearRoomListener ccClearRoomListener = new CCClearRoomListener() {
        
        @Override
        public void onCLear() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1316, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            postEvent(new MyEBEvent(4400));
        }
    };
    
    /**
     * The removed or re-entering user id is forwarded under 4402 and 4403 respectively.
     */
    public CCAudRemoveListener ccAudRemoveListener = new CCAudRemoveListener() {
        
        @Override
        public void remove(String userId) {
            
            if(PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 1317, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            
            postEvent(new MyEBEvent(4402, userId));
        }
    };
    
    public CCReenterListener ccReenterListener = new CCReenterListener() {
        
        @Override
        public void reenter(String userId) {
            if(PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 1318, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            postEvent(new MyEBEvent(4403, userId));
        }
    };

    /**
     * Funnel for every posted event: it logs the code unless it is frequent, then queues delivery
     * on the UI thread, so onInteractEvent always runs on the main thread whatever thread the SDK
     * callback used.
     */
    private void postEvent(MyEBEvent myEBEvent) {
        if (PatchProxy.proxy(new Object[]{myEBEvent}, this, changeQuickRedirect, false, 1181, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // 高频事件不打印日志
        switch (myEBEvent.what) {
            // These are the codes posted by the user-count, play-quality, publish-quality,
            // sound-level and capture-sound-level callbacks above; every other code is logged with
            // the current thread name.
            case 4097:
            case 4212:
            case 4469:
            case 4241:
            case 4242:
                break;
            default:
                Tools.log("handleEvent", Tools.intToHex(myEBEvent.what) + " " + Thread.currentThread());
        }
        // runOnUiThread runs the Runnable immediately when already on the UI thread and otherwise
        // queues it, so events from one background thread keep their order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1320, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                onInteractEvent(myEBEvent);
            }
        });
    }

    /**
     * Receives every MyEBEvent on the UI thread; the subclass dispatches on the event's what code.
     */
    public abstract void onInteractEvent(MyEBEvent event);

    /**
     * Synchronized because it is called both from the UI thread in onDestroy and from the Timer
     * thread when stopUserCount is set.
     */
    private synchronized void stopUserCountTimer() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1176, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The null check makes repeat calls harmless, for example when the task has already
        // stopped the timer before onDestroy runs.
        if (userCountTimer != null) {
            userCountTimer.cancel();
            userCountTimer = null;
            userCountTask.cancel();
            userCountTask = null;
        }
    }

    /**
     * Setup order matters: the SDK check and intent extras come first, window flags must be set
     * before super.onCreate, atlasClient must exist before the listeners are registered, and the
     * subclass view is built before join and the user-count poll start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) throws RuntimeException {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1164, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Throws before anything else is touched when the SDK has no context, so the activity
        // fails fast instead of joining with an uninitialized SDK.
        checkSdkInitialized();

        readIntentExtras();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Layout mode 5 keeps the title bar and normal window; every other value, including 0 when
        // the extra is missing, gets a no-title, fullscreen window. requestWindowFeature has to
        // come before any content view is set.
        if (getIntent().getIntExtra(KeyLayoutMode, 0) != 5) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        // When a proxy is detected, setup stops here: no observers, receiver, listeners, view,
        // join or timer, and onDestroy's null checks then skip the matching teardown.
        if (checkProxyExist()) {
            return;
        }
        initAudioManager();
        registerVolumeObserver();
        registerNetworkReceiver();
        // initSdk assigns atlasClient, which initRoomListeners uses immediately afterwards.
        initSdk();
        initRoomListeners();
        initView();
        // Document preloading is stopped just before joining the room.
        PreLoadDpManager.getInstance().stopPreLoad();
        join();
        // Polling starts right after join is called, not after it succeeds; the first tick runs
        // 500 ms later whatever the join result.
        loopUserCount();
    }

    /**
     * 检查SDK是否已初始化
     *
     * @throws RuntimeException
     */
    private void checkSdkInitialized() throws RuntimeException {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1165, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // A null SDK context means the SDK's init was not called; the exception message names the
        // init call to make before entering the room.
        if (CCSaasRoomInteractSDK.getInstance().getContext() == null) {
            Tools.loge(TAG, "CCSaasRoomInteractSDK.getInstance().getContext() == null");
            throw new RuntimeException("进入房间前调用" +
                    "CCSaasRoomInteractSDK.getInstance()" + "" +
                    ".init(ApplicationContext application);" +
                    "初始化 " + "CCSaasRoomInteractSDK!");
        }
    }

    /**
     * Copies launch parameters into fields. String extras that are missing become null, roomType
     * defaults to 0 and the group flags to false.
     */
    private void readIntentExtras() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1166, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = getIntent();
        roomId = intent.getStringExtra(RoomIdKey);
        userAccount = intent.getStringExtra(UserAccountKey);
        areaCode = intent.getStringExtra(AreaCodeKey);
        sessionId = intent.getStringExtra(SeesionidKey);
        roomType = intent.getIntExtra(KeyLayoutMode, 0);
        appPlayUrl = intent.getStringExtra(app_playurl);
        bleLicense = intent.getByteArrayExtra(BleLicenseKey);
        isGroupStart = intent.getBooleanExtra(KEY_GROUP_START, false);
        mainRoomId = intent.getStringExtra("main_roomid");
        mainSessionId = intent.getStringExtra("main_sessionId");
        groupName =  intent.getStringExtra("group_name");
        isGroupExit = intent.getBooleanExtra(KEY_GROUP_EXIT, false);
        // The doc area size is set only when the extra is present, so without it
        // DocAreaSizeManager keeps the size it already had.
        if (intent.hasExtra(DocAreaMode)) {
            DocAreaSizeManager.getInstance().setDocAreaSize(intent.getIntExtra(DocAreaMode, 0));
        }
        // Without the extra, showAudienceButton keeps its default of false.
        if (intent.hasExtra(ShowAudienceBtn)) {
            showAudienceButton = intent.getBooleanExtra(ShowAudienceBtn, false);
        }
    }
    
    /**
     * Returns true when HttpDnsHelper reports a network proxy on this device, which makes onCreate
     * stop; false lets setup continue.
     */
    private boolean checkProxyExist() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1183, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (HttpDnsHelper.getInstance().detectIfProxyExist(this)) {
            CustomTextViewDialog customTextViewDialog = new CustomTextViewDialog(CCRoomActivity.this);
            customTextViewDialog.setMessage(com.example.ccdoclibrary.R.string.cc_doc_network_error_ssl);
            // The single button of the dialog finishes the activity; the left and right handlers
            // do nothing.
            customTextViewDialog.setBtn("确认", new CustomTextViewDialog.CustomClickListener() {
                @Override
                public void onOneBtnClickListener() {

                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1319, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }

                    finish();
                }

                @Override
                public void onRightClickListener() {

                }

                @Override
                public void onLeftClickListener() {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * 注册网络状态监听
     */
    private void registerNetworkReceiver() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1168, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Reuses an existing receiver object, but registers it again on every call.
        if (mNetWorkStateReceiver == null) {
            mNetWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkStateReceiver, myIntentFilter);
        // The timed-disconnect callback may come from a background thread, so it posts the exit
        // dialog to the UI thread.
        mNetWorkStateReceiver.setOnTimerConnectoListener(new NetWorkStateReceiver.OnTimerConnectoListener() {

            @Override
            public void onTimerDisConnected() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1184, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1185, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Failures while showing the dialog, for example after the activity has
                        // been torn down, are handed to Tools.handleException instead of crashing.
                        try {
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_no_net));
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取音频管理器
     */
    private void initAudioManager() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1169, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 注册音量变化监听
     */
    private void registerVolumeObserver() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1170, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The Handler is created on the calling thread, the main thread when reached from
        // onCreate, so onChange runs on the main looper.
        volumeObserver = new VolumeObserver(this, new Handler());
        // Registered on the whole Settings.System URI with descendants included, so any system
        // setting change, not only volume, reaches onChange.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                volumeObserver);
    }

    private void unregisterVolumeObserver() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1171, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the same application content resolver as the registration, which is required for
        // the unregister to match.
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /**
     * Empty hook called from VolumeObserver.onChange on every system-setting change; subclasses
     * override it to read volume levels.
     */
    public void onVolumeChange(boolean selfChange) {

    }

    /**
     * Public so a subclass can override it, but an override must still set atlasClient before
     * initRoomListeners runs.
     */
    public void initSdk() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1172, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        atlasClient = CCAtlasClient.getInstance();
    }

    /**
     * Hands every listener field to atlasClient in one pass; it must run after initSdk and before
     * join so no early room event is missed.
     */
    private void initRoomListeners() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1182, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        Tools.log("TAG", "initRoomListener");
        atlasClient.setOnServerListener(serverListener);
        atlasClient.setOnIMServerListener(imServerListener);
        atlasClient.setInteractListener(interactListener);
        atlasClient.setAudienceUserListener(audienceUserListener);
        atlasClient.setCCChatListener(chatListener);
        atlasClient.setOnOperationDocListener(operationDocListener);
        atlasClient.setOnNotifyMaiStatusLisnter(maiStatusListener);
        atlasClient.setOnUserCountUpdateListener(userCountListener);
        atlasClient.setOnMediaListener(mediaListener);
        atlasClient.setOnMediaModeUpdateListener(mediaModeListener);
        atlasClient.setOnNotifyStreamListener(notifyStreamListener);
        atlasClient.setOnReceiveNamedListener(receiveNamedListener);
        atlasClient.setOnStartNamedListener(startNamedListener);
        atlasClient.setOnAnswerNamedListener(answerNamedListener);
        atlasClient.setOnClassStatusListener(classStatusListener);
        atlasClient.setOnClassPreStatusListener(classPreStatusListener);
        atlasClient.setOnFollowUpdateListener(followUpdateListener);
        atlasClient.setOnTemplateTypeUpdateListener(templateTypeListener);
        atlasClient.setOnTeacherDownListener(teacherDownListener);
        atlasClient.setOnRoomTimerListener(roomTimerListener);
        atlasClient.setOnRollCallListener(rollCallListener);
        atlasClient.setOnLockListener(lockListener);
        atlasClient.setOnRecivePublishError(publishErrorListener);
        atlasClient.setOnInterludeMediaListener(interludeMediaListener);
        atlasClient.setOnVideoControlListener(videoControlListener);
        atlasClient.setOnInterWramMediaListener(interWramMediaListener);
        atlasClient.setOnBrainStomListener(brainStomListener);
        atlasClient.setOnBallotListener(ballotListener);
        atlasClient.setOnSendCupListener(sendCupListener);
        atlasClient.setOnSendFlowerListener(sendFlowerListener);
        atlasClient.setOnStreamStatsListener(streamStatsListener);
        atlasClient.setOnAtlasServerListener(atlasServerListener);
        atlasClient.setOnPublishStreamErrListener(publishStreamErrListener);
        atlasClient.setOnTalkerAudioStatusListener(talkerAudioStatusListener);
        atlasClient.setOnAllowSubscribeListener(allowSubscribeListener);
        atlasClient.setOnSwitchSpeak(switchSpeakListener);
        // Registered here like the others, although its callback only updates teacherGo.
        atlasClient.setOnTeacherGoListener(teacherGoListener);
        atlasClient.setOnMediaSyncListener(mediaSyncListener);
        atlasClient.setOnDomSyncListener(domSyncListener);
        atlasClient.setCCDomSyncBackupListener(domSyncBackupListener);
        atlasClient.setOnPPTTriggerListener(pptTriggerListener);
        atlasClient.setOnSwitchOperateListener(switchOperateListener);
        atlasClient.setOnUserControlListener(userControlListener);
        atlasClient.setCCRoomUserSettingListener(roomUserSettingListener);
        atlasClient.setCCJoinUserListener(joinUserInOutSoundListener);
        atlasClient.setOnUserRoomStatus(onUserRoomStatus);
        atlasClient.setSwitchLayoutListener(switchLayoutListener);
        atlasClient.setOnGroupEventListener(onGroupEventListener);
        atlasClient.setCollectionIssueListener(onCollectionIssueListenr);
        atlasClient.setOnExitRoomListener(onExitRoomListener);
        atlasClient.setRoomRemindListener(ccRoomRemindListener);
        atlasClient.setClearRoomListener(ccClearRoomListener);
        atlasClient.setAudRemoveListener(ccAudRemoveListener);
        atlasClient.setReenterListener(ccReenterListener);
    }
    
    /**
     * Only sets the listed fields to null; no setter on atlasClient is called here, and the fields
     * that are not listed keep their objects.
     */
    private void releaseListeners() {

        serverListener = null;
        imServerListener = null;
        interactListener = null;
        audienceUserListener = null;
        chatListener = null;
        operationDocListener = null;
        userCountListener = null;
        mediaListener = null;
        mediaModeListener = null;
        notifyStreamListener = null;
        receiveNamedListener = null;
        startNamedListener = null;
        answerNamedListener = null;
        classStatusListener = null;
        followUpdateListener = null;
        templateTypeListener = null;
        teacherDownListener = null;
        roomTimerListener = null;
        rollCallListener = null;
        lockListener = null;
        publishErrorListener = null;
        interludeMediaListener = null;
        videoControlListener = null;
        interWramMediaListener = null;
        brainStomListener = null;
        ballotListener = null;
        sendCupListener = null;
        sendFlowerListener = null;
        streamStatsListener = null;
        atlasServerListener = null;
        publishStreamErrListener = null;
        talkerAudioStatusListener = null;
        switchSpeakListener = null;
        teacherGoListener = null;
        mediaSyncListener = null;
        domSyncListener = null;
        domSyncBackupListener = null;
        pptTriggerListener = null;
        switchOperateListener = null;
    }

    /**
     * Called in onCreate after the listeners are registered and before join, so the subclass
     * builds its views before any join result or event arrives.
     */
    public abstract void initView();

    /**
     * Shows the loading view, then asks the SDK to join with the intent credentials; success and
     * failure both dismiss the loading view and may end the activity through an update dialog.
     */
    public void join() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1173, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        try {
            showLoading();
            // uptimeMillis does not jump with wall-clock changes, so the measured join time cannot
            // turn negative.
            final long startTime = SystemClock.uptimeMillis();
            CCAtlasClient.getInstance().join(roomId, sessionId, userAccount, areaCode,
                    new CCAtlasCallBack<CCInteractBean>() {
                        @Override
                        public void onSuccess(final CCInteractBean bean) {

                            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1237, new Class[]{CCInteractBean.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // The broadcast goes out before initData, so local receivers learn
                            // whether the class is live as soon as the join completes.
                            Intent intent = new Intent(ACTION_JOIN_LIVE);
                            intent.putExtra(isLiveStart, bean.getLiveStatus() == 1);
                            if (localBroadcastManager != null) {
                                localBroadcastManager.sendBroadcast(intent);
                            }
                            // For example, a start at 5,000 ms of uptime and a success at 5,750 ms
                            // store 750.
                            joinDurationMillis = SystemClock.uptimeMillis() - startTime;
                            // initData runs before the loading view is dismissed, so the subclass
                            // loads room data while the loading state is still visible.
                            initData();
                            dismissLoading();
                            final CCVersionInfo versionInfo = bean.getVersionInfo();
                            // A versionCheck of 2 shows an update dialog; its confirm button
                            // returns result code 2 with the version info and force-exits. Any
                            // other value, or no version info, skips the dialog.
                            if (versionInfo != null && versionInfo.getVersionCheck() == 2) {
                                final UpdateDialog dialog = new UpdateDialog();
                                dialog.setArguments(dialog.buildArgs(Tools.getString(R.string.cc_saas_update),
                                        versionInfo.getUpdateDesc(), true, true));
                                dialog.setListener(new UpdateDialog.UpdateDialogListener() {
                                    @Override
                                    public void onConfirm() {

                                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1239, new Class[]{}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        Intent intent = new Intent();
                                        intent.putExtra("versionInfo", versionInfo);
                                        setResult(2, intent);
                                        forceExit();
                                    }
                                });
                                dialog.show((CCRoomActivity) context);
                            }

                            // The device permission status is uploaded on every successful join,
                            // including when the update dialog is showing.
                            checkAndUploadDeviceStatusActivityPermission();
                        }

                        @Override
                        public void onFailure(int statusCode, final String message) {

                            if (PatchProxy.proxy(new Object[]{statusCode, message}, this, changeQuickRedirect, false, 1238, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            dismissLoading();
                            // Status 8004 shows an update dialog built from the failure message;
                            // confirm returns result code 1 with a new CCVersionInfo whose
                            // versionCheck is 1. Any other failure shows the message as a toast
                            // and finishes.
                            if (statusCode == 8004) {
                                final UpdateDialog dialog = new UpdateDialog();
                                dialog.setArguments(dialog.buildArgs(Tools.getString(R.string.cc_saas_update), message, false, false));
                                dialog.setListener(new UpdateDialog.UpdateDialogListener() {
                                    @Override
                                    public void onConfirm() {

                                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1240, new Class[]{}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        CCVersionInfo versionInfo = new CCVersionInfo();
                                        versionInfo.setVersionCheck(1);
                                        versionInfo.setUpdateDesc(message);
                                        Intent intent = new Intent();
                                        intent.putExtra("versionInfo", versionInfo);
                                        setResult(1, intent);
                                        forceExit();
                                    }
                                });
                                dialog.show((CCRoomActivity) context);
                            } else {
                                DragUtils.showToast(message);
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the join success callback before dismissLoading.
     */
    public abstract void initData();

    /**
     * Starts or restarts the user-count poll; an existing timer is stopped first, so calling this
     * twice never leaves two timers running.
     */
    public void loopUserCount() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1175, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (userCountTimer != null && userCountTask != null) {
            stopUserCountTimer();
        }
        userCountTimer = new Timer();
        userCountTask = new TimerTask() {
            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1268, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                // Guards against a tick that was already running when stopUserCountTimer cleared
                // the fields.
                if (userCountTimer == null) {
                    return;
                }
                // Each tick either asks the SDK for the user count or, once stopUserCount is true,
                // stops the timer from inside its own task.
                if (!stopUserCount) {
                    atlasClient.getUserCount();
                } else {
                    stopUserCountTimer();
                }
            }
        };
        // Fixed-delay schedule: the first tick about 500 ms after the call, then about every 3,000
        // ms, so roughly 0.5 s, 3.5 s, 6.5 s and about 20 polls a minute.
        userCountTimer.schedule(userCountTask, 500, 3000);
    }

    /**
     * Undoes onCreate: socket detection, the broadcast manager reference, the network receiver,
     * the volume observer, the user-count timer and the listener fields, and only then
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1178, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        Tools.log(TAG, "onDestroy()");
        // Pairs with startDetect in serverListener.onConnect.
        SocketDetectManager.getInstance().stop();
        // Clearing this makes the null check in the join success path skip any broadcast that
        // arrives late.
        localBroadcastManager = null;
        // One try block covers every teardown step, so an exception, such as unregistering a
        // receiver that was never registered, skips the remaining steps in the block but still
        // reaches super.onDestroy.
        try {
            if (mNetWorkStateReceiver != null) {
                // The receiver's listener is cleared before unregistering, so a pending
                // timed-disconnect callback cannot show the exit dialog on a destroyed activity.
                mNetWorkStateReceiver.clearListener();
                unregisterReceiver(mNetWorkStateReceiver);
            }
            if (volumeObserver != null) {
                unregisterVolumeObserver();
            }
            stopUserCountTimer();
            releaseListeners();
        } catch (Exception e) {
            Tools.handleException(e);
        }
        super.onDestroy();
    }

    /**
     * Abstract teardown hook for subclass view data; onDestroy here does not call it.
     */
    public abstract void releaseViewData();

    /**
     * 检测摄像头和麦克风权限并上传至SERVER
     */
    public void checkAndUploadDeviceStatusActivityPermission() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1174, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Both flags start as granted and are switched off only when the platform returns
        // PERMISSION_DENIED, which is -1.
        boolean cameraPermission = true;
        boolean recordAudioPermission = true;

        int cameraPermissionStatus = checkSelfPermission(Manifest.permission.CAMERA);
        int audioPermissionStatus = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Each missing permission is also reported through errorEventUpload with its own code, 130
        // for camera and 131 for microphone, and a localized message.
        if (cameraPermissionStatus == -1) {
            cameraPermission = false;
            atlasClient.errorEventUpload(0, 130, Tools.getString(R.string.cc_pan_no_camera), "");
        }

        if (audioPermissionStatus == -1) {
            recordAudioPermission = false;
            atlasClient.errorEventUpload(0, 131, Tools.getString(R.string.cc_pan_no_voice), "");
        }

        // The device status string is the video digit followed by two audio digits: camera and
        // microphone granted gives "111", camera only gives "100", microphone only gives "011",
        // neither gives "000".
        final String audio = recordAudioPermission ? "11" : "00";
        final String video = cameraPermission ? "1" : "0";
        // Sent under the "device_status" key for the local user and role in this room; both
        // callbacks are empty, so a failed upload is not retried or reported.
        new UserSettingChangeRequest(roomId, atlasClient.getUserIdInPusher(), atlasClient.getRole(), "device_status", video + audio, new CCRequestCallback<String>() {
            @Override
            public void onFailure(int statusCode, String message) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * forceExit is called after an update-dialog confirm; exitRoom after the user confirms one of
     * the exit dialogs.
     */
    public abstract void forceExit();

    public abstract void exitRoom();

    @Override
    public void onNewIntent(Intent intent) {

        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1167, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // The new intent is not read here, so the room fields keep the values from the original
        // launch.
        super.onNewIntent(intent);
    }

    /**
     * Content observer that forwards every system-settings change to the outer activity's
     * onVolumeChange.
     */
    public class VolumeObserver extends ContentObserver {
        /**
         * Instance field, separate from the outer class's static hook of the same name, and used
         * only by this observer's methods.
         */
        public ChangeQuickRedirect changeQuickRedirect;
        Context context;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1328, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Without a proxy result it keeps ContentObserver's default.
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {

            if (PatchProxy.proxy(new Object[]{selfChange}, this, changeQuickRedirect, false, 1329, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onChange(selfChange);
            // Delegates to the outer activity's hook on the Handler's thread, the main thread when
            // registered from onCreate.
            onVolumeChange(selfChange);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Logs a constant marker and then keeps the default key handling; subclasses override this
        // for back-key behaviour.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 1177, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        Tools.log("onKeyDown", "======interCutVideo==" + false);
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Two-button exit confirmation with the given message; cancel does nothing.
     */
    public void showExitDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1179, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(dialog.createArguments(message));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1282, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                Tools.log("用户点击确认按钮");
                // The leave broadcast is sent before exitRoom, so local receivers hear about it
                // before the subclass starts tearing the room down.
                Intent intent = new Intent(ACTION_LEAVE_LIVE);
                localBroadcastManager.sendBroadcast(intent);
                exitRoom();
                // The user-left log is written after exitRoom returns.
                CCYktLogManager.userLeftLog();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(this);
    }
    
    /**
     * 确定退出直播间
     */
    public void showExitDialogOneBtn(String message) {

        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1180, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Single-button variant used, among others, when the network receiver reports a timed
        // disconnect; the user can only confirm.
        Tools.log(TAG, "单按钮退出直播间 " + message);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(dialog.createArguments(message, getResources().getString(R.string.cc_dialog_confirm), false));
        dialog.setListener(new ConfirmDialog.DialogConfirmListener() {
            @Override
            public void onConfirm() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1314, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                Tools.log("用户点击确定按钮");
                // Unlike showExitDialog, no ACTION_LEAVE_LIVE broadcast is sent before exitRoom
                // here.
                exitRoom();
                CCYktLogManager.userLeftLog();
            }
        });
        dialog.show(this);
    }
}
