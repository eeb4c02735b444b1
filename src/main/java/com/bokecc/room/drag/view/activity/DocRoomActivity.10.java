package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.HintUtils;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base room activity that turns each interaction event into updates on its views, picked by the
 * event's `what` code. The layout is chosen by classType: 0 uses menuView and boardChatView, and 1
 * uses simpleChatView and menuLeftView.
 */
public abstract class DocRoomActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView statusText;
    protected LinearLayout groupGuideLayout;
    protected ImageView groupButton;
    protected SimpleChatView simpleChatView;
    protected MenuView menuView;
    protected MenuLeftView menuLeftView;
    protected CCBoardChatView boardChatView;
    protected CCRoomGroupView roomGroupView;
    protected CLassRemindGroupView classRemindGroupView;
    protected CCTopView topView;
    protected CupView cupView;
    protected CCSelectGroupView selectGroupView;

    protected int userRole;
    protected int classType = 0;
    /**
     * 是否允许全员开麦
     */
    protected boolean allowAudio = true;
    protected int docScale;
    /**
     * 位于大屏的视频用户id
     */
    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<>();
    /**
     * 当前的麦克风开关状态
     */
    protected boolean isVideoEnabled = false;
    /**
     * 当前的视频开关状态
     */
    protected boolean cameraEnabled = false;

    protected CCBoardViewGroup boardView;

    /**
     * <id,value>
     */
    protected ConcurrentHashMap<String, String> docPageMap;

    protected JoinGroupDialog groupDialog;
    protected CCGroupBean groupBean;

    private String bleDeviceName;
    private boolean isPlayingAudio;
    private PageLoadListener docHistoryListener;
    private CCUser currentUser;

    /**
     * 智能笔对话框
     */
    private CCSmartPenDialog smartPenDialog;

    protected LitterBoardDrawView litterBoardDrawView;
    /**
     * 界面是否正在退出
     */
    protected boolean isAudioOnly;

    /**
     * Callback that setPageListener installs before loadAllViews. onPagesLoaded gets the saved
     * page operations and the page list, and onComplete runs on the other path.
     */
    private interface PageLoadListener {
        void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> docPageArrayList);

        void onComplete();
    }

    /**
     * Dispatches one event by its code. The whole body sits in one try block, so a wrong cast or a
     * null view is passed to Tools.handleException and does not escape to the caller.
     */
    @Override
    public void onInteractEvent(MyEBEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 363, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // These codes are never logged. 4097, 4241 and 4242 are the audience count,
            // speaking-stream and sound-level updates handled below, and each of them would
            // otherwise add a log line per update.
            if (event.what != 4097
                    && event.what != 4469
                    && event.what != 4212
                    && event.what != 4241
                    && event.what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            // The kick-out case sets this flag before it calls leave. From then on every event is
            // dropped, including those that arrive while leave is still pending.
            if (isAudioOnly) {
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }
            switch (event.what) {
                // There is no break, so the hint falls through to the count refresh of 4097. Here
                // obj is the hint text and obj2 must be an Integer count.
                case 1:
                    HintUtils.showHint((String) event.obj);
                    // 继续执行下方的人数刷新
                case 4097:
                    if (topView != null) {
                        topView.refreshAllViews();
                    }
                    if (menuView != null) {
                        menuView.setAuditorNumNum((Integer) event.obj2);
                    }
                    break;
                // 收到消息
                case 4096:
                    if (classType == 0) {
                        menuView.addChatMessage((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                    } else if (classType == 1) {
                        simpleChatView.addChatEntity((ChatEntity) event.obj);
                    }
                    break;
                case 4098:
                    if (classType == 1 && menuLeftView != null) {
                        menuLeftView.show();
                    } else if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers();
                        }
                    }
                    if (topView != null) {
                        topView.refreshUserList();
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    if (selectGroupView != null) {
                        selectGroupView.refreshGroups();
                    }
                    break;
                // obj must be an ArrayList of CCUser. It is only sorted when docScale is 1, and
                // the list is sorted in place.
                case 4101: {
                    ArrayList<CCUser> lianmaiUser = (ArrayList<CCUser>) event.obj;
                    if (docScale == 1) {
                        sortLianmaiUsers(lianmaiUser);
                    }
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers(); // 刷新分组成员列表
                        }
                    }
                    break;
                }
                // 被踢出房间
                case 4102:
                    // The flag is raised before leave so that no further event touches the views
                    // during teardown. Both callbacks do the same work, so the kick-out dialog
                    // appears whether leave succeeds or fails.
                    isAudioOnly = true;
                    isKickedOut = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void fromCode) {
                            if (PatchProxy.proxy(new Object[]{fromCode}, this, changeQuickRedirect, false, 470, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The loading view is closed and resources are released before the
                            // exit dialog is shown.
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 471, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }
                    });
                    break;
                case 4103:
                    if (menuView != null) {
                        menuView.setConnectionState(true);
                    }
                    break;
                case 4104:
                    if (menuView != null) {
                        menuView.setConnectionState(false);
                    }
                    break;
                case 4116:
                    // The exit dialog is shown first, then the local stream is unpublished.
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    unpublishStream();
                    break;
                // 频繁进出房间被封
                case 4120: {
                    String blockMsg = Tools.getString(R.string.cc_saas_user_dead_line);
                    showExitDialogOneBtn(blockMsg);
                    break;
                }
                case 4129: {
                    // Secondary state is reset before the start broadcast goes out, so receivers
                    // of start_live_action see the reset state.
                    onSecondaryStateReset();
                    Intent intent = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(intent);
                    handleStartLive();
                    break;
                }
                // 直播结束
                case 4130: {
                    Intent intent = new Intent("end_live_action");
                    // The small whiteboard is closed before end_live_action is broadcast. The
                    // status text and the room reset are skipped while a group session is running.
                    if (litterBoardDrawView != null) {
                        litterBoardDrawView.closeWhiteBoard(litterBoardDrawView.getActivityId());
                    }
                    localBroadcastManager.sendBroadcast(intent);
                    if (!isGroupStart) {
                        statusText.setText("直播已结束，感谢观看！");
                        resetRoomState();
                    }
                    break;
                }
                // Audio change: obj is the user id, obj2 the new Boolean state and obj3 a boolean
                // flag. Mode 0 is passed here; the other stream events pass 1 (4134), 2 (4147), 3
                // (4149) and 4 (4153).
                case 4133: {
                    if (topView != null) {
                        topView.updateStreamStatus((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 0);
                    }
                    if (boardView != null && boardView.getStreamVideoView((String) event.obj) != null) {
                        boardView.getStreamVideoView((String) event.obj).refresh();
                    }
                    if (boardView != null && boardView.isStreamSubscribed((String) event.obj)) {
                        boardView.setStreamViewMode((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 0);
                    }
                    // The all-mic permission is re-read from the client on every audio change. The
                    // local variable shadows the field until it is stored.
                    boolean allowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    this.allowAudio = allowAudio;
                    if (classType == 1) {
                        // Roles 0 and 4 never get their mic button enabled state changed.
                        if (userRole != 0 && userRole != 4) {
                            menuLeftView.setMicClickStatus(allowAudio);
                        }
                        // Only the local user's own stream updates isVideoEnabled, and that value
                        // feeds setMicStatus.
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            isVideoEnabled = (Boolean) event.obj2;
                            menuLeftView.setMicStatus(isVideoEnabled);
                        }
                    } else if (classType == 0) {
                        if (userRole != 0 && userRole != 4) {
                            menuView.setMicClickStatus(allowAudio);
                        }
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            isVideoEnabled = (Boolean) event.obj2;
                            menuView.setMicStatus(isVideoEnabled);
                        }
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4134:
                    // This mirrors the audio case with mode 1. For the local user's own stream it
                    // stores cameraEnabled instead.
                    topView.updateStreamStatus((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 1);
                    if (boardView.getStreamVideoView((String) event.obj) != null) {
                        boardView.getStreamVideoView((String) event.obj).refresh();
                    }
                    if (boardView.isStreamSubscribed((String) event.obj)) {
                        boardView.setStreamViewMode((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 1);
                    }
                    if (classType == 1) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            cameraEnabled = (Boolean) event.obj2;
                            menuLeftView.setCameraStatus(cameraEnabled);
                        }
                    } else if (classType == 0) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            cameraEnabled = (Boolean) event.obj2;
                            menuView.setCameraStatus(cameraEnabled);
                        }
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                case 4147:
                    topView.updateStreamStatus((String) event.obj, (Boolean) event.obj2, false, 2);
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                case 4149:
                    topView.updateStreamStatus((String) event.obj, (Boolean) event.obj2, atlasClient.getUserIdInPusher().equals(event.obj), 3);
                    break;
                case 4152:
                    boardView.onVideoMessage("", (JSONObject) event.obj);
                    handleVideoKeyMessage((JSONObject) event.obj);
                    break;
                case 4153:
                    topView.updateStreamStatus((String) event.obj, (Boolean) event.obj2, false, 4);
                    boardView.setViewClickable((Boolean) event.obj2);
                    boardView.setViewClickable((Boolean) event.obj2);
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                // 大屏焦点
                case 4165: {
                    // An obj2 of "big" adds the id, and any other value removes it. The list
                    // accepts duplicates and remove drops only the first match, so two "big"
                    // events for one id need two removals.
                    String focusId = (String) event.obj;
                    String type = (String) event.obj2;
                    if (type.equals("big")) {
                        bigScreenUserIds.add(focusId);
                    } else {
                        bigScreenUserIds.remove(focusId);
                    }
                    break;
                }
                case 4178: {
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers(); // 刷新分组成员列表
                        }
                    }
                    // A single-user reward. Role 3 never sees the cup, and state 7 is passed to
                    // topView for the rewarded user.
                    SendReward reward = (SendReward) event.obj;
                    String userName = reward.getUserName();
                    if (userRole != 3) {
                        cupView.showCup(userName);
                    }
                    topView.updateUserState(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4182:
                    HintUtils.showHint(Tools.getString(R.string.cc_saas_pull_stream_stop) + event.obj);
                    break;
                // 被强制退出房间
                case 4183:
                    // Unlike the kick-out case, this does not set isAudioOnly, so events are still
                    // handled while leave is pending. Both callbacks end with the same dialog.
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void fromCode) {
                            if (PatchProxy.proxy(new Object[]{fromCode}, this, changeQuickRedirect, false, 472, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 473, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }
                    });
                    break;
                case 4196:
                    boardView.handlePageMessage((JSONObject) event.obj);
                    break;
                // 直播推流时网络优化失败
                case 4201: {
                    String netSwitchFailMsg = Tools.getString(R.string.cc_saas_line_optimize_fail);
                    showExitDialogOneBtn(netSwitchFailMsg);
                    break;
                }
                case 4209: {
                    String msg = (String) event.obj;
                    if (menuView != null) {
                        menuView.updateUserName(msg);
                    }
                    if (classType == 0) {
                        if (menuView != null && (userRole == 0 || userRole == 4)) {
                            menuView.onStart();
                        }
                    }
                    topView.updateUserState(msg, true, 8);
                    break;
                }
                case 4210:
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                case 4211: {
                    if (classType == 0) {
                        menuView.notifyUserListChanged();
                    }
                    // A whole-room reward. The cup is shown with an empty name instead of one
                    // user's name.
                    SendReward reward_All = (SendReward) event.obj;
                    if (userRole != 3) {
                        cupView.showCup("");
                    }
                    topView.updateUserState(reward_All.getUserId(), true, 7);
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4213://处理文档操作同步
                    onDocDomOperationSync((JSONArray) event.obj);
                    break;
                case 4215:
                    // Mode 1 with no page list. The history replay in 4356 uses mode 3 with the
                    // loaded list.
                    handleDomSync((String) event.obj, null, 1);
                    break;
                case 4216: {
                    CCUser user = (CCUser) event.obj;
                    if (user != null && topView != null) {
                        topView.addUser(user);
                    }
                    break;
                }
                case 4217: {
                    CCUser user = (CCUser) event.obj;
                    if (user != null && topView != null) {
                        topView.removeUser(user);
                    }
                    break;
                }
                case 4224: {
                    String fileId = (String) event.obj;
                    boardView.removeMediaById(fileId);
                    break;
                }
                case 4227:
                    if (classType == 0) {
                        String nameMsg = (String) event.obj;
                        boolean isStart = (boolean) event.obj2;
                        if (menuView != null) {
                            menuView.updateUserStatus(nameMsg, isStart);
                        }
                    }
                    break;
                case 4228:
                    try {
                        // When the room is not live and bleDeviceName is non-empty, the local
                        // user's trigger is also re-enabled and isPlayingAudio is cleared. The
                        // inner catch logs under TAG and then still reaches the break.
                        String userId = String.valueOf(event.obj);
                        boolean isAuth = (boolean) event.obj2;
                        boardView.handleUserAuthDraw(userId, isAuth, true);
                        updateDrawAuth(userId, isAuth);
                        if (!CCAtlasClient.getInstance().isRoomLive() && !TextUtils.isEmpty(bleDeviceName)) { // 非直播状态下
                            isPlayingAudio = false;
                            boardView.handleUserTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true, true);
                            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4229: {
                    String userId = String.valueOf(event.obj);
                    boolean isAuth = (boolean) event.obj2;
                    onSetTeacherStatus(userId, isAuth);
                    boardView.handleTeacherAuth(userId, isAuth, false);
                    break;
                }
                case 4230: {
                    String uId = String.valueOf(event.obj);
                    boolean isTrue = (boolean) event.obj2;
                    updatePptTrigger(uId, isTrue);
                    boardView.setUserDrawAuth(uId, isTrue);
                    break;
                }
                case 4231:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_disconnected));
                    unpublishStream();
                    break;
                case 4232:
                    try {
                        if (userRole != 3) {
                            // obj is the action and obj3 the practice status, both unboxed as int.
                            // Only action 1 changes practice visibility, and a status of 0 also
                            // closes the smart-pen dialog if it is showing.
                            int action = (int) event.obj;
                            int practiceStatus = (int) event.obj3;
                            setSmartPenState(action);
                            if (action == 1) {
                                boardView.setPracticeVisible(practiceStatus);
                                if (practiceStatus == 0
                                        && smartPenDialog.isDialogShowing()) {//关闭正在弹出的dialog
                                    smartPenDialog.dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4240:
                    if (topView != null) {
                        topView.refreshUserList();
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                case 4241:
                    if (topView != null) {
                        topView.updateSpeakingStreams((List) event.obj2);
                    }
                    break;
                case 4242:
                    if (topView != null) {
                        topView.updateSoundLevel((CCStreamSoundLevelInfo) event.obj2);
                    }
                    break;
                case 4248:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAuth = (boolean) event.obj2;
                        // Same inputs as 4228, but the local record is updated before the board,
                        // and the board call gets false as its third argument.
                        updateDrawAuth(userId, isAuth);
                        boardView.handleUserAuthDraw(userId, isAuth, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4249: {
                    boolean isReceived = (boolean) event.obj;
                    if (isReceived) {
                        playStarSound();
                    }
                    break;
                }
                case 4356: {
                    // Only acts when the refresh targets the local user. The listener is set
                    // before loadAllViews, so the loaded pages reach it.
                    PPTRefreshInfo info = (PPTRefreshInfo) event.obj;
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(info.getUserId())) {
                        setPageListener(new PageLoadListener() {
                            ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> docPageArrayList) {
                                if (PatchProxy.proxy(new Object[]{array,
                                        docPageArrayList}, this, changeQuickRedirect, false, 474, new Class[]{JSONArray.class,
                                        ArrayList.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    // Every stored operation is replayed through handleDomSync in
                                    // mode 3. Entries of type "videoDone" are also stored in
                                    // docPageMap by rid, and a later entry with the same rid
                                    // replaces an earlier one.
                                    for (int i = 0; i < array.length(); i++) {
                                        if ("videoDone".equals(((JSONObject) array.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid = ((JSONObject) array.get(i)).optJSONObject("value").optString("rid");
                                            docPageMap.put(rid, array.getJSONObject(i).toString());
                                        }
                                        handleDomSync(array.getJSONObject(i).toString(), docPageArrayList, 3);
                                    }
                                    // Role 0, or role 4 with a board, gets teacher auth on its own
                                    // user id. Other roles get the trigger only when their user
                                    // setting allows PPT.
                                    if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                                        boardView.handleTeacherAuth(atlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardView != null) {
                                        if (atlasClient.getUser(atlasClient.getUserIdInPusher()) != null
                                                && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null &&
                                                atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                            boardView.handleTrigger(true, true);
                                        }
                                    }
                                    // Result 1 is reported after a successful replay, and
                                    // onComplete reports 0.
                                    requestPptRefresh(info, "refresh_doc_result", 1);
                                } catch (Exception e) {
                                    // An entry without a "value" object throws here. That skips
                                    // the rest of the replay and the result report, and re-enables
                                    // the board views.
                                    boardView.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                // Cleared on both the success path and the error path of
                                // onPagesLoaded. onComplete leaves it set.
                                docHistoryListener = null;
                            }

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                boardView.setAllViewOnRefreshEnable(true);
                                requestPptRefresh(info, "refresh_doc_result", 0);
                            }
                        });
                        loadAllViews();
                    }
                    break;
                }
                case 4357: {
                    CCUserRoomStatus status = (CCUserRoomStatus) event.obj;
                    // Only a status for the current user pauses chat. menuView is cleared only
                    // when there is no simpleChatView.
                    if (status != null && currentUser != null && status.getUserId().equals(currentUser.getUserId())) {
                        if (simpleChatView != null) {
                            simpleChatView.pauseChat();
                        } else if (menuView != null) {
                            menuView.clearChat();
                        }
                    }
                    break;
                }
                case 4358:
                    // Only role 1 handles group assignment. The return here has the same effect as
                    // break, because nothing follows the switch.
                    if (userRole == 1) {
                        groupBean = (CCGroupBean) event.obj;
                        if (groupBean.getCcGroupUser() != null && !TextUtils.isEmpty(groupBean.getCcGroupUser().getUserId())) {
                            setLoadingVisible(true);
                        }
                        selectGroupView.setStatus(1);
                        if (groupBean.getCcGroupUser() != null && groupBean.getCheckGroup() == 1) {
                            selectGroupView.setVisibility(View.GONE);
                            return;
                        }
                    }
                    break;
                case 4359: {
                    // The group entry controls and any join dialog are torn down first. The
                    // selection view is then shown again only when no group is running and the
                    // group config type is 3.
                    int type = (int) event.obj;
                    groupButton.setVisibility(View.GONE);
                    groupGuideLayout.setVisibility(View.GONE);
                    if (groupDialog != null) {
                        groupDialog.dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    if (isGroupStart) {
                        setHintVisible(true);
                    } else {
                        if (CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType() == 3) {
                            // 显示选择界面
                            selectGroupView.showSelectGroupView(0, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType());
                        }
                    }
                    break;
                }
                // 推流失败
                case 4392: {
                    // Known publish error codes map to a toast; for example, 5012 and 5022 both
                    // show the busy message. Any other code unpublishes silently and returns
                    // without a toast.
                    int errorCode = (int) event.obj;
                    String errorMsg;
                    switch (errorCode) {
                        case 5000:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_unknow);
                            break;
                        case 5012:
                        case 5022:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_busy);
                            break;
                        case 5013:
                        case 5023:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_capture);
                            break;
                        case 5014:
                        case 5024:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_encode);
                            break;
                        default:
                            unpublishStream();
                            return;
                    }
                    Tools.showToast(errorMsg);
                    unpublishStream();
                    break;
                }
                case 4393: {//刷新直播间
                    PPTRefreshInfo refreshInfo = (PPTRefreshInfo) event.obj;
                    // The && binds tighter than the ||. The refresh is skipped when roomType is
                    // outside 1 to 3, or when the refresh targets another user.
                    if (roomType != 1 && roomType != 2 && roomType != 3
                            || !CCAtlasClient.getInstance().getUserIdInPusher().equals(refreshInfo.getUserId())) {
                        break;
                    }
                    Tools.log(TAG, "收到刷新直播间消息");
                    // The result is reported before the local user hands down and unpublishes.
                    requestPptRefresh(refreshInfo, "refresh_result", 1);
                    handDownAndUnpublish();
                    break;
                }
                case 4400://退出直播间
                    Tools.log(TAG, "执行退出直播间逻辑：mGroupStart->" + isGroupStart);
                    // Leaving is ignored while a group session is running.
                    if (!isGroupStart) {
                        exitRoom();
                        CCYktLogManager.userLeftLog();
                    }
                    break;
                case 4401: {
                    String first = (String) event.obj;
                    String second = (String) event.obj2;
                    classRemindGroupView.showRemind(first, second);
                    break;
                }
                case 4403: {
                    String msg1 = (String) event.obj;
                    showExitDialogOneBtn(msg1);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }
}
