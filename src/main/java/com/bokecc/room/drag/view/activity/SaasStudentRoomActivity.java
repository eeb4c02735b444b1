/*
 * Runs the student side of a live classroom on top of DocRoomActivity. join() connects through
 * CCAtlasClient; on success initData() applies the room state to the UI: menus, groups, the shared
 * whiteboard, inserted media, dice and the roll call. It then either starts a local camera preview
 * (class not live) or loads the class views. onInteractEvent routes numbered room events to UI
 * updates, stream add/remove handling and the mic-up flow. For mic-up, the permission callbacks go
 * from storage to a camera prompt, from camera to a microphone prompt, and from microphone to
 * checkMicPermissionAndUp. That method then raises a hand or publishes the local stream. Automatic
 * mic-up waits until both the push-connected and channel-joined flags are set.
 */
package com.bokecc.room.drag.view.activity;

import com.bokecc.sskt.base.callback.ResultCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.GroupRemoveRequest;
import com.bokecc.room.drag.common.network.RollCallCheckRequest;
import com.bokecc.room.drag.common.network.TokenRequest;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.PermissionDialogUtils;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.dialog.UpdateDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.RollCallSelectListener;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCInteractiveInfo;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.bean.WhiteBoardInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 学生端房间
 */
public class SaasStudentRoomActivity extends DocRoomActivity {
    protected final String TAG = "SaasStudentRoomActivity";
    /**
     * Starts true and is overwritten from the interact bean in initData and by the assist-camera
     * event. It decides the video mode of this user's "-10" suffixed views in the top and board
     * areas.
     */
    protected boolean assistCamera = true;//辅助摄像头

    /**
     * Holds 1 by default and is refreshed from the interact bean and from its own event. When it
     * is 0 in roomType 3, playStudentMedia, pauseStudentMedia and updateStreamPlayback gate remote
     * playback on mic status.
     */
    private int allowSubscribe = 1;//是否允许订阅
    /**
     * Set true by onRoomReady, and by onMaiClicked when called for automatic mic-up. The up-mic
     * event agree path sets it false. The storage callbacks read it to decide whether to chain
     * into a camera prompt, and checkMicPermissionAndUp reads it to choose between handsup and a
     * direct publish.
     */
    private boolean autoUpMic = false;//是否自动上麦
    /**
     * Cached from its event so handleStreamAdd can re-apply the teacher's mic state to the top
     * view when a stream arrives after that event (classType 1).
     */
    private int teacherMicStatus = 0;
    /**
     * Snapshot taken by the hands-down event of whether this user was on the mic (MAI_ING). The
     * auto-lianmai event only calls startLianmai when it is true.
     */
    private boolean onMicStatus = false;
    /**
     * This flag and joinChannelSucceeded are one-way latches set by two separate events.
     * startAutoLianmai runs its body only when both are true, so the two events may arrive in
     * either order. Nothing in this class resets them.
     */
    private boolean pushConnected = false;
    private boolean joinChannelSucceeded = false;
    /**
     * Cleared the first time the mic menu is built while the room is in automatic lianmai mode.
     */
    private boolean firstMenuShow = true;//第一次显示上麦菜单

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // Set after the parent's setup so this value wins. publishLocalStream later stamps
        // userRole onto the local stream it publishes.
        userRole = 1;
    }

    @Override //初始化View
    public void initView() {
        super.initView();
        // Content and board stay hidden until the class state is known. resetRoomState shows
        // contentView again when a class ends.
        contentView.setVisibility(View.GONE);
        // The begin-class marker is enabled up front. initData turns it off only when a preview
        // document can be shown before class starts.
        boardView.setBeginClassVisible(true);
        boardView.setVisibility(View.GONE);
    }

    @Override //加入房间
    public void join() {
        try {
            Tools.log(TAG, "join()");
            // A group room shows its own loading overlay, menu status and group title instead of
            // the shared loading dialog used for the main room.
            if (isGroupStart) {
                Tools.log(TAG, "join()?mGroupStart=true");
                CCGlide.with(this)
                        .asGif()
                        .load(R.drawable.cc_board_flippage_pre_selector)
                        .into(groupLoadingAnim);
                groupLoadingText.setText(String.format("正在加入%s...", groupName));
                groupLoadingRoot.setVisibility(View.VISIBLE);
                if (menuView != null) {
                    menuView.setRoomStatus(isGroupStart, false);
                }
                groupTitleLayout.setVisibility(View.VISIBLE);
                groupTitle.setText(String.format("当前所在分组：%s", groupName));
            } else {
                Tools.log(TAG, "join()?mGroupStart=false");
                // isGroupExit picks the "returning to the main room" text over the normal
                // enter-room text.
                showLoading(isGroupExit ? R.string.enter_main_room : R.string.enter_room);
            }
            Tools.log(TAG, "join()?step=1");
            // Taken before the async join so joinDurationMillis covers only the network join. For
            // example, start 1000 and a callback at 3500 give 2500 ms, which is recorded before
            // initData runs.
            final long join_start = SystemClock.uptimeMillis();
            CCAtlasClient.getInstance().join(getApplication(), roomId, sessionId, userAccount,
                    areaCode, new CCAtlasCallBack<CCInteractBean>() {
                @Override
                public void onSuccess(final CCInteractBean ccInteractBean) {
                    try {
                        Tools.log(TAG, "join?onSuccess");
                        // In a group room the shared loading dialog was never shown, so only the
                        // group overlay is hidden. For the group statuses tested below, a hint is
                        // shown and the callback returns before the broadcast and initData.
                        if (!isGroupStart) {
                            dismissLoading();
                        } else {
                            groupLoadingRoot.setVisibility(View.GONE);
                            if ((ccInteractBean.getGroupConfig() != null) && (ccInteractBean.getGroupConfig().getStatus() == 0) ||
                                    (ccInteractBean.getGroupConfig().getStatus() == 2)) {
                                setHintVisible(true);
                                return;
                            }
                        }
                        // Tells local broadcast receivers whether the class is live (liveStatus
                        // 1). This is skipped silently when no localBroadcastManager exists.
                        Intent playIntent = new Intent("join_live_action");
                        playIntent.putExtra("is_live_start", (ccInteractBean.getLiveStatus() == 1 ? true : false));
                        if (localBroadcastManager != null) {
                            localBroadcastManager.sendBroadcast(playIntent);
                        }

                        Tools.log(TAG, "join?onSuccess?step=1");
                        joinDurationMillis = SystemClock.uptimeMillis() - join_start;
                        // initData must follow a successful join because it reads the interact
                        // bean that the join filled in.
                        initData();

                        Tools.log(TAG, "join?onSuccess?step=2");
                        final CCVersionInfo versionInfo = ccInteractBean.getVersionInfo();
                        // versionCheck 2 shows an update dialog but lets the join continue.
                        // Confirming returns result code 2 with the version info and forces exit,
                        // while the 8004 failure path below uses result code 1.
                        if (versionInfo != null && versionInfo.getVersionCheck() == 2) {
                            UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.setArguments(updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
                                    versionInfo.getUpdateDesc(),
                                    true,
                                    true));
                            updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent();
                                    intent.putExtra("versionInfo", versionInfo);
                                    setResult(2, intent);
                                    forceExit();
                                }
                            });

                            updateDialog.show((CCRoomActivity) context);
                        }

                        //更新摄像头、麦克风状态
                        checkAndUploadDeviceStatusActivityPermission();

                        Tools.log(TAG, "join?onSuccess?step=3");

                        // Only in the main room with group status 1: the group is queried again.
                        // If the user already has a checked group, any showing JoinGroupDialog is
                        // dismissed and replaced so two never stack, and the selector is hidden.
                        // Otherwise the selector is shown for type-3 groups in status 4, 2 or 1.
                        if (!isGroupStart && (ccInteractBean.getGroupConfig() != null)) {
                            Tools.log(TAG, "ccInteractBean.getGroupConfig().getStatus() = "
                                    + ccInteractBean.getGroupConfig().getStatus());
                            if (ccInteractBean.getGroupConfig().getStatus() == 1) {
                                //重新获取分组状态
                                CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>() {
                                    @Override
                                    public void onSuccess(CCGroupBean ccGroupBean) {
                                        groupBean = ccGroupBean;
                                        if (groupBean != null) {
                                            if ((groupBean.getCheckGroup() == 1) && groupBean.getCcGroupUser() != null) {
                                                if ((groupDialog != null) && (groupDialog.isShowing())) {
                                                    groupDialog.dismiss();
                                                }
                                                groupDialog = null;
                                                groupDialog = new JoinGroupDialog(SaasStudentRoomActivity.this,
                                                        groupBean.getGroupName(), groupDialogListener);
                                                groupDialog.show();
                                                selectGroupView.setVisibility(View.GONE);
                                            } else {
                                                CCInteractBean interBean = CCAtlasClient.getInstance().getInteractBean();
                                                if ((interBean.getGroupConfig() != null) && (interBean.getGroupConfig().getType() == 3) &&
                                                        ((interBean.getGroupConfig().getStatus() == 4) ||
                                                                (interBean.getGroupConfig().getStatus() == 2) ||
                                                                (interBean.getGroupConfig().getStatus() == 1))) {
                                                    if ((groupBean.getCheckGroup() != 1) ||
                                                            (interBean.getGroupConfig().getType() == 3)) {
                                                        selectGroupView.showSelectGroupView(interBean.getGroupConfig().getStatus(),
                                                                interBean.getGroupConfig().getType());
                                                    }
                                                }
                                            }
                                            Tools.log(TAG, "interBean ccQueryGroupBean.getCheckGroup() = " + groupBean.getCheckGroup());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errCode, String message) {
                                        // A failed group query is only logged, so the room stays
                                        // usable without group UI.
                                        Tools.log(TAG, "queryGroup error message = " + message + " ,errCode = " + errCode);
                                    }
                                });
                            }
                        }
                        Tools.log(TAG, "join?onSuccess?step=4");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.handleException(e);
                        showExitDialogOneBtn(e.getMessage());
                    }
                }

                @Override
                public void onFailure(final int errCode, final String errMsg) {
                    try {
                        Tools.log(TAG, "join?onFailure" + "?errCode=" + errCode + "&errMsg=" + errMsg);
                        // Error 8004 shows an update dialog carrying the server message.
                        // Confirming builds a CCVersionInfo with versionCheck 1, returns it with
                        // result code 1 and forces exit. The return skips the generic failure
                        // handling.
                        if (errCode == 8004) {
                            UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.setArguments(updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
                                    errMsg,
                                    false,
                                    false));
                            updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
                                @Override
                                public void onConfirm() {
                                    CCVersionInfo versionInfo = new CCVersionInfo();
                                    versionInfo.setVersionCheck(1);
                                    versionInfo.setUpdateDesc(errMsg);
                                    Intent intent = new Intent();
                                    intent.putExtra("versionInfo", versionInfo);
                                    setResult(1, intent);

                                    forceExit();
                                }
                            });

                            updateDialog.show((CCRoomActivity) context);

                            return;
                        }
                        // A failed group join only shows the hint. A failed main-room join closes
                        // the loading dialog and offers only exit.
                        if (isGroupStart) {
                            setHintVisible(false);
                        } else {
                            dismissLoading();
                            showExitDialogOneBtn(errMsg);
                        }
                    } catch (Exception e) {
                        dismissLoading();
                        e.printStackTrace();
                        Tools.handleException(e);
                        showExitDialogOneBtn(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
            Tools.log(TAG, Arrays.toString(e.getStackTrace()));
            showExitDialogOneBtn(Tools.getString(R.string.enter_room_error));
        }
    }

    @Override //初始化数据
    public void initData() {
        super.initData();
        Tools.log(TAG, "initData()");
        final CCInteractBean interBean = atlasClient.getInteractBean();
        // classType 0 uses menuView and the other layout uses menuLeftView. Room-wide audio or
        // video bans are pushed into whichever menu is present.
        if (classType == 0) {
            if (interBean.isDisabled_talker_audio()) {
                menuView.stopAudio();
            }
            if (interBean.isDisabled_talker_video()) {
                menuView.onLocalVideoRemoved();
            }
            menuView.setStudentMode(interBean.isAllow_hands());
        } else {
            if (interBean.isDisabled_talker_audio()) {
                menuLeftView.setMicStatus(false);
            }
            if (interBean.isDisabled_talker_video()) {
                menuLeftView.setCameraStatus(false);
            }
        }

        //抢答
        CCRushAnswerInfo rushAnswerInfo = interBean.getRushAnswerInfo();
        // An answer race already running when the user joins is resumed with the bean's remaining
        // countdown, and only for status 1.
        if (rushAnswerInfo != null && rushAnswerInfo.getStatus() == 1) {
            rushAnswerView.startCountdown(rushAnswerInfo.getRushAnswerId(), interBean.getRushViewCutDownDuration());
        }

        //分组
        if (!isGroupStart && (interBean.getGroupConfig() != null)) {
            // The group selector is shown only in the main room, for type-3 groups in status 4, 2
            // or 1. The same test is used after re-querying the group in join().
            if ((interBean.getGroupConfig().getType() == 3) &&
                    ((interBean.getGroupConfig().getStatus() == 4) ||
                            (interBean.getGroupConfig().getStatus() == 2) ||
                            (interBean.getGroupConfig().getStatus() == 1))) {
                selectGroupView.showSelectGroupView(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                Tools.log(TAG, "interBean.getGroupConfig().getStatus() = " + interBean.getGroupConfig().getStatus());
            }
        }
        if (selectGroupView != null) {
            // When the user picks a group, the group is queried again so groupBean is current. The
            // selector is then hidden and the exit countdown armed with setExitCountdown(true). A
            // failed query only logs.
            selectGroupView.setJoinGroupListener(new CCSelectGroupView.JoinGroupListener() {
                @Override
                public void onGroupJoined() {
                    CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>() {
                        @Override
                        public void onSuccess(CCGroupBean ccGroupBean) {
                            selectGroupView.setVisibility(View.GONE);
                            groupBean = ccGroupBean;
                            setExitCountdown(true);
                        }

                        @Override
                        public void onFailure(int errCode, String message) {
                            Tools.log(TAG, "queryGroup error message = " + message + " ,errCode = " + errCode);
                        }
                    });
                }
            });
        }
        // Only inside a group room: the help request view is shown with both the main room id and
        // the current group room id.
        if (interBean.getGroupConfig() != null && isGroupStart) {
            requestHelpView.setVisibility(View.VISIBLE);
            requestHelpView.showRequest(mainRoomId, CCAtlasClient.getInstance().getRoomId(), false,
                    interBean.getGroupConfig().isChild_assist_switch());
            //分组计时
            groupTitleTimeLayout.setVisibility(View.VISIBLE);
            // cutdown_time is overwritten with elapsed milliseconds, now minus start time. For
            // example, a start of 1000000 and a now of 1300000 give 300000, which is fed to the
            // countdown helper. A zero or negative value hides the timer instead.
            interBean.getGroupConfig().setCutdown_time(System.currentTimeMillis() - interBean.getStartTime());
            if (interBean.getGroupConfig().getCutdown_time() > 0) {
                groupTitleTime.setVisibility(View.VISIBLE);
                groupHelper.start(interBean.getGroupConfig().getCutdown_time(),
                        30, new CountdownHelper.CountdownListener() {
                            @Override
                            public void onTick(int tick) {
                                classRemindGroupView.updateCountdown(tick);
                            }

                            @Override
                            public void onTimeText(String remindTimeText) {
                                groupTitleTime.setText(String.valueOf(remindTimeText));
                            }

                            @Override
                            public void onPartialTick(int partialTick) {
                                // The remind view is shown only while the helper reports not
                                // running. The title background turns red on partial ticks and
                                // goes back to orange on finish.
                                if (!groupHelper.isRunning()) {
                                    classRemindGroupView.showCountdownRemind(partialTick);
                                }
                                groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
                            }

                            @Override
                            public void onFinish() {
                                groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
                            }
                        });
            } else {
                classRemindGroupView.dismissCountdownRemind();
                groupTitleTime.setVisibility(View.GONE);
                groupTitleTimeLayout.setVisibility(View.GONE);
            }
        }

        //同屏白板
        final WhiteBoardInfo whiteBoardInfo = interBean.getWhiteBoardInfo();
        // Restoring the whiteboard waits until the drawing view reports init success and applies
        // only to role 1. Status 2 reopens with the bean's countdown, status 4 republishes a
        // user's board and status 5 closes it. Any other status, or no info, does nothing.
        if (litterBoardDrawView != null) {
            litterBoardDrawView.setLitterBoardDrawViewInitSuccessListener
                    (new LitterBoardDrawView.InitSuccessListener() {
                        @Override
                        public void onInitSuccess() {
                            if ((CCAtlasClient.getInstance().getRole() != 1)) {
                                return;
                            }
                            if ((whiteBoardInfo != null) && (whiteBoardInfo.getStatus() == 2)) {
                                litterBoardDrawView.openWhiteBoard(whiteBoardInfo.getActivity(),
                                        interBean.getWhiteBoardCutDownDuration());
                            } else if ((whiteBoardInfo != null) && (whiteBoardInfo.getStatus() == 4)) {
                                litterBoardDrawView.publishWhiteBoard(whiteBoardInfo.getActivity(),
                                        whiteBoardInfo.getPublic_user_id(),
                                        whiteBoardInfo.getPublic_user_name());
                            } else if ((whiteBoardInfo != null) && (whiteBoardInfo.getStatus() == 5)) {
                                litterBoardDrawView.closeWhiteBoard(whiteBoardInfo.getActivity());
                            }
                        }
                    });
        }

        //聊天
        if (!interBean.isAollowChat()) {
            setChatDisabled("", interBean.isAollowChat());
        }

        //麦克风、摄像头默认属性
        if (interBean.getUserSetting() != null) {
            // Both the camera and video flags start from the allow-video setting. The angle is
            // stored under "CAMREA_ANGLE", which is the same key the assist-camera event writes,
            // so both must keep this spelling.
            cameraEnabled = interBean.getUserSetting().isAllowVideo();
            isVideoEnabled = interBean.getUserSetting().isAllowVideo();
            assistCamera = interBean.getAssistCamera();
            SPUtil.getIntsance().put("CAMREA_ANGLE", interBean.getCameraAngle());
        }

        topView.updateTeacherStartClass(atlasClient.isRoomLive());
        if (classType == 1) {
            feedBackView.setVisibility(View.VISIBLE);
        }

        // Before class: video is hidden, a preview document may replace the begin marker, and the
        // local camera preview is started. During class: the board starts, all views load after a
        // 1000 ms delay, menus resume and the roll call is checked.
        if (!atlasClient.isRoomLive()) {
            isVideoVisible = false;
            setupTopViews();
            if (tryShowPreviewDoc()) {
                boardView.setBeginClassVisible(false);
            }
            initStudentStream();
        } else {
            isVideoVisible = true;
            setupTopViews();
            boardView.startClass();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAllViews();

                }
            }, 1000);
            if (classType == 0) {
                if (menuView != null) {
                    menuView.onStart();
                }
            } else if (classType == 1) {
                if (menuLeftView != null) {
                    menuLeftView.onResume();
                }
            }
            //便捷点名
            new RollCallCheckRequest(interBean.getRollCallId(), new CCRequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isChecked) {
                    if (interBean.isShowCallNameDialog()) {
                        if (!isChecked) {
                            interactView.showCallName(interBean.getRollCallCutDownDuration());
                        }
                    }
                }

                @Override
                public void onFailure(int errCode, String message) {

                }
            });
        }

        // classType 1 lays out the simple chat relative to the board, using the board margins plus
        // 38 dp. roomType 3 adds a greeting tip and the inspect view.
        if (classType == 1) {
            menuLeftView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
            simpleChatView.initChatLayout(context, boardLeftMargin, boardMarginTop, marginLeft + DensityUtil.dp2px(context, 38.0F), boardHeight2 - marginLeft, new DocMenuVisibilityHandler(), chatPanelListener, userSelectListener);
            simpleChatView.setRoomType(roomType);
            if (roomType == 3) {
                simpleChatView.setSimpleChatTipString("给老师打个招呼吧~");
                menuLeftView.setInspectView(true);
            }
        } else if (classType == 0) {
            menuView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
        }

        //播放文件视频
        try {
            if (atlasClient.getInteractBean() != null) {
                if (atlasClient.getInteractBean().hasMedia()) {
                    if (atlasClient.getInteractBean().getAudio() != null &&
                            atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getAudio().getString("filename");
                        boardView.insertMediaVideo(false, atlasClient.getInteractBean().getAudio());
                        if (classType == 0) {
                            DocListBean videoKeyDoc = new DocListBean();
                            videoKeyDoc.setId("videokey");
                            videoKeyDoc.setName(name);
                            videoKeyDoc.setType(1);
                            docMenuView.removeDocument(videoKeyDoc);
                        }
                    }

                    if (atlasClient.getInteractBean().getVideo() != null &&
                            atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getVideo().getString("filename");
                        boardView.insertMediaVideo(true, atlasClient.getInteractBean().getVideo());
                        if (classType == 0) {
                            DocListBean videoKeyDoc = new DocListBean();
                            videoKeyDoc.setId("videokey");
                            videoKeyDoc.setName(name);
                            videoKeyDoc.setType(1);
                            docMenuView.removeDocument(videoKeyDoc);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        allowSubscribe = interBean.getAllowSubscribe();
        //按连麦模式申请存储权限
        try {
            Tools.log("Modify initData interBean.getLianmaiMode() =" + interBean.getLianmaiMode());
            if (interBean.getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
                PermissionDialogUtils.showPermissionDialog(this, permissionArray, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        requestStoragePermission();
                    }
                });
            } else if (interBean.getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_NAMED) {//手动举手
                PermissionDialogUtils.showPermissionDialog(this, permissionArray, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        requestStoragePermission();
                    }
                });
            } else if (interBean.getLianmaiMode() != CCAtlasClient.LIANMAI_MODE_AUTO) {
                PermissionDialogUtils.showPermissionDialog(this, permissionArray, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        requestStoragePermission();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (classType == 0) {
            if (menuView != null) {
                menuView.initData();
            }
        }

        // -1 means no running timer. Any other value restores the timer dialog.
        if (atlasClient.getInteractBean().getLastTime() != -1) {
            interactView.updateTimer(atlasClient.getInteractBean().getLastTime());
        }

        CCInteractiveInfo interactiveInfo = interBean.getmCCInteractiveInfo();
        // Room id and owner token are always given to the dice view. The activity id is set
        // whenever interactive info exists, but the view is visible only for dice status 1.
        rollDiceView.setRoomId(atlasClient.getRoomId()).setOwnerToken(interBean.getmGroupId());
        if (interactiveInfo != null && interactiveInfo.getDice_activity_status() == 1) {
            rollDiceView.setUserId(interactiveInfo.getDice_activity_id());
            rollDiceView.setVisibility(View.VISIBLE);
            Log.d(TAG, "interactiveInfo setActivityId = " + interactiveInfo.getDice_activity_id() + "interactiveInfo.getDice_activity_status() = " +
                    interactiveInfo.getDice_activity_status());
        } else {
            if (interactiveInfo != null) {
                rollDiceView.setUserId(interactiveInfo.getDice_activity_id());
            }
            rollDiceView.setVisibility(View.GONE);
        }
        // Fetches the token the dice view needs for its requests, using the current user and
        // session.
        handleVideoKeyMessage(CCAtlasClient.getInstance().getUserId(), CCAtlasClient.getInstance().getmSessionId());
    }

    private void handleVideoKeyMessage(String userId, String sessionId) {
        // On success the data is cast to String and handed to the dice view. On failure the server
        // message is logged and shown as a toast.
        new TokenRequest(userId, sessionId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                String token = (String) data;
                rollDiceView.setIteractToken(token);
                Tools.log(TAG, "iteractToken received");
            }

            @Override
            public void onFailure(int errCode, String message) {
                Tools.loge(TAG, "iteractToken errorMsg = " + message);
                DragUtils.showToast(message);
            }
        });
    }

    private void initStudentStream() {
        //设置自己的窗口到topView中
        localVideoView = new VideoStreamView();
        if (atlasClient.getInteractBean() != null) {
            final SubscribeRemoteStream localStream = new SubscribeRemoteStream();
            localStream.setUserName(atlasClient.getInteractBean().getUserName());
            localStream.setUserId(atlasClient.getUserIdInPusher());
            localStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            localStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
            localStream.setLock(atlasClient.getInteractBean().isLock());
            localStream.setUserRole(CCAtlasClient.TALKER);
            localVideoView.setStream(localStream);
        }
        startLocalPreview();
    }

    private void startLocalPreview() {
        try {
            // Orientation comes from defaultRoomMode and resolution from the "teacher_resolution"
            // preference. publishLocalStream reads "student_resolution" instead. The preview is
            // mirrored and added to the top view with join time and identity taken from the
            // stream.
            atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
            atlasClient.setResolution(SPUtil.getIntsance().getInt("teacher_resolution", atlasClient.getDefaultResolution()), false);
            View localView = atlasClient.startPreview2(SaasStudentRoomActivity.this, 1);
            atlasClient.setLocalVideoMirror(true);
            localVideoView.setTexture(localView);
            localVideoView.setJoinTime(atlasClient.getUserJoinTime(localVideoView.getStream().getUserId()));
            localVideoView.setUserName(localVideoView.getStream().getUserName());
            localVideoView.setUserId(localVideoView.getStream().getUserId());
            localVideoView.setRole(1);
            topView.addLocalVideo(localVideoView);
        } catch (Exception e) {
            // Preview failure is shown as a toast and logged as a local-stream failure. The room
            // keeps running without a local tile.
            e.printStackTrace();

            Tools.showToast(e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    //事件通知
    @Override
    public void onInteractEvent(final MyEBEvent event) {
        // exitRoom sets isAudioOnly, so once leaving has begun every later event is only logged
        // (in hex) and dropped, even before the parent sees it.
        if (isAudioOnly) {
            Tools.loge("onInteractEvent", "activity is finishing， event ：" + Tools.intToHex(event.what));
            return;
        }

        // The parent handles the event first. The switch below adds only the student-specific
        // reactions, and any cast error inside is caught at the end.
        super.onInteractEvent(event);

        try {
            switch (event.what) {
                case 4099: {
                    // Per-user chat toggle: obj is the user id and obj2 the allow flag.
                    // setChatDisabled ignores ids that are not this user.
                    String userId = (String) event.obj;
                    boolean allowChat = (Boolean) event.obj2;
                    setChatDisabled(userId, allowChat);
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.refreshMenuState();
                        }
                    }
                    break;
                }
                case 4100: {
                    // Room-wide chat toggle. The empty id selects the room-wide toast.
                    boolean isAllowed = (Boolean) event.obj;
                    setChatDisabled("", isAllowed);
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.refreshMenuState();
                        }
                    }
                    break;
                }
                case 4103:
                    Tools.log(TAG, "INTERACT_EVENT_WHAT_UP_MAI");
                    // Denied camera or mic permissions are reported first. If the user then agrees
                    // to the camera prompt, autoUpMic is cleared, the camera is requested and
                    // other students' media is played.
                    reportMissingPermissions();
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            autoUpMic = false;
                            StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                            playStudentMedia();
                        }
                    });
                    break;
                case 4104:
                    // Removes this user from picture-in-picture if its own video is there. A
                    // locked stream stays published. Otherwise the stream is unpublished and the
                    // other students' media is paused.
                    if (localVideoView != null && localVideoView.getStream() != null) {
                        //退出画中画
                        if (isPaintMode && CCAtlasClient.getInstance().getUserIdInPusher().equals(pipView.getPipVideoView().getUserId())) {
                            onPipVideoRemoved(pipView.getPipVideoView());
                        }

                        if (localVideoView.getStream().isLock()) {
                            return;
                        }

                        unpublishStream();
                        pauseStudentMedia();
                    }
                    break;
                case 4105:
                    // Takes effect only while docScale is 3, the value this class passes to
                    // setOnMicStatus after a successful publish. 1 enables video and any other
                    // value disables it, with cameraEnabled kept in step.
                    if (docScale == 3) {
                        int isEnable = (Integer) event.obj;
                        if (isEnable == 1) {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;
                        } else {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        }
                    }
                    break;
                //取消举手
                case 4112: {
                    // Hand status 3 re-applies mic status 3 only when docScale is already 3. Any
                    // other status re-applies the current docScale, and status 0 in inset mode
                    // first re-sorts the lianmai users.
                    final int handStatus = (Integer) event.obj;
                    if (handStatus == 3) {
                        if (docScale == 3) {
                            setOnMicStatus(3);
                        }
                        if (classType == 0) {
                            if (menuView != null) {
                                menuView.refreshMenuState();
                            }
                        }
                    } else {
                        if (handStatus == 0 && isInset) {
                            sortLianmaiUsers(atlasClient.getUserList());
                        }
                        setOnMicStatus(docScale);
                        if (classType == 0) {
                            if (menuView != null) {
                                menuView.refreshMenuState();
                            }
                        }
                    }
                    break;
                }
                case 4114://onStreamAdd
                    handleStreamAdd(event);
                    break;
                case 4115://onStreamRemove
                    handleStreamRemove(event);
                    break;
                case 4117:
                    interactView.showCallName((Integer) event.obj);
                    break;
                case 4121:
                    Tools.log("INTERACT_EVENT_WHAT_INVITE");
                    interactView.showTeacherInvite(new RollCallSelectListener() {
                        @Override
                        public void onSelected() {
                            if (menuView != null) {
                                menuView.setPresenterMode(true);
                            }
                        }
                    });
                    break;
                case 4128:
                    interactView.dismissConfirmDialog();
                    break;
                case 4136:
                    // The new timer value arrives in obj2 as a Long.
                    interactView.updateTimer((Long) event.obj2);
                    break;
                case 4137:
                    interactView.stopTimerDialog();
                    break;
                case 4144: //投票
                    interactView.showVote((Vote) event.obj);
                    break;
                case 4145: //停止投票
                    interactView.dismissVoteView();
                    interactView.dismissBallotDialog();
                    break;
                case 4146: //分享投票结果
                    interactView.showVoteResult((VoteResult) event.obj);
                    break;
                case 4148:
                    // Screen-share state is taken only from events about this user.
                    if (((String) event.obj).equals(atlasClient.getUserIdInPusher())) {
                        isShareScreen = (Boolean) event.obj2;
                    }
                    break;
                case 4150:
                    Tools.log("SaasStudentRoomActivity", "pushConnect");
                    // Sets the first of the two latches and tries automatic mic-up. It only
                    // proceeds once the channel-joined event has also arrived.
                    pushConnected = true;
                    startAutoLianmai();
                    break;
                case 4168:
                    interactView.showBrainStorm((BrainStom) event.obj);
                    break;
                case 4169:
                    interactView.dismissBrainStormDialog();
                    break;
                case 4176:
                    interactView.showBallot((Ballot) event.obj);
                    break;
                case 4177:
                    interactView.showBallotResult((BallotResult) event.obj);
                    break;
                case 4181:
                    refreshVideoViews();
                    break;
                case 4193: {//禁止接收音频事件通知
                    int isAllowReceiveAudio = (Integer) event.obj;
                    // Value 0 pauses and 1 plays audio of every subscribed TALKER stream. Any
                    // other value changes nothing.
                    for (SubscribeRemoteStream streamStu : atlasClient.getSubscribeRemoteStreams()) {
                        if (streamStu.getUserRole() == CCAtlasClient.TALKER && isAllowReceiveAudio == 0) {
                            atlasClient.pauseAudio(streamStu.getRemoteStream(), null);
                        } else if (streamStu.getUserRole() == CCAtlasClient.TALKER && isAllowReceiveAudio == 1) {
                            atlasClient.playAudio(streamStu.getRemoteStream(), null);
                        }
                    }
                    break;
                }
                case 4199:
                    // Stores the new subscribe flag and re-applies playback rules, which act only
                    // in roomType 3.
                    allowSubscribe = (Integer) event.obj;
                    updateStreamPlayback();
                    break;
                case 4198://启动自动连麦
                    if (onMicStatus) {
                        startLianmai();
                    }
                    break;
                case 4200:
                    initData();
                    break;
                case 4208:
                    // Records whether this user was on the mic before hands-down and unpublish
                    // clear it, so a later auto-lianmai event knows whether to raise the hand
                    // again.
                    onMicStatus = atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING;
                    handsDown2();
                    unpublishStream();
                    break;
                case 4212: {//网络延时
                    String streamId = (String) event.obj;
                    CCStreamQuality corePlayQuality = (CCStreamQuality) event.obj2;
                    // Quality stats are shown only for the stream whose id matches extraTag, which
                    // handleStreamAdd sets to the presenter's stream id.
                    if (!TextUtils.isEmpty(extraTag) && extraTag.equals(streamId)) {
                        if (classType == 1) {
                            if (menuLeftView != null) {
                                menuLeftView.setCounts(corePlayQuality.getRxQuality(), corePlayQuality.getRtt(),
                                        corePlayQuality.getPktLostRate());
                            }
                        } else if (classType == 0) {
                            if (menuView != null) {
                                menuView.applyStatus(corePlayQuality.getRxQuality(), corePlayQuality.getRtt(),
                                        corePlayQuality.getPktLostRate());
                            }
                        }
                    }
                    break;
                }
                case 4225: {//辅助摄像头设置
                    String message = (String) event.obj;
                    // The message is JSON with userId and a msg object that may carry assistCamera
                    // (non-zero means on) and assistCameraAngle. Each key is applied only when
                    // present. A missing msg object throws and is caught below.
                    JSONObject object = new JSONObject(message);
                    String assistUserId = object.optString("userId");
                    if (object.optJSONObject("msg").has("assistCamera")) {
                        assistCamera = object.optJSONObject("msg").optInt("assistCamera") != 0;
                        CCAtlasClient.getInstance().getInteractBean().setAssistCamera(assistCamera);
                        // The top view keys the assist camera as userId plus "-10", matching the
                        // id handleStreamAdd gives these streams in classType 0.
                        topView.updateUserState(assistUserId + "-10", assistCamera, 1);
                        if (boardView.getStreamVideoView(assistUserId) != null) {
                            boardView.getStreamVideoView(assistUserId).updateUserInfo();
                        }
                        if (boardView.isStreamSubscribed(assistUserId)) {
                            boardView.setStreamViewMode(assistUserId, assistCamera, false, 1);
                        }
                        if (boardView != null) {
                            boardView.pauseStreamVideo();
                        }
                    }
                    if (object.optJSONObject("msg").has("assistCameraAngle")) {
                        String cameraAngle = object.optJSONObject("msg").optString("assistCameraAngle");
                        SPUtil.getIntsance().put("CAMREA_ANGLE", cameraAngle);
                    }
                    break;
                }
                case 4233://接收教鞭数据
                    try {
                        String drawData = (String) event.obj;
                        String timestamp = (String) event.obj2;
                        boardView.setPracticeText(drawData, timestamp);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4245: {
                    final CCDiceInfo diceInfo = (CCDiceInfo) event.obj;
                    if (diceInfo != null) {
                        // Dice updates apply only while the class is live. Status 0 resets and
                        // hides the dice view; other statuses show it. In both cases the activity
                        // id and model are set.
                        if (atlasClient.isRoomLive()) {
                            if (diceInfo.getStatus() == 0) {
                                rollDiceView.reset();
                                rollDiceView.setVisibility(View.GONE);
                            } else {
                                rollDiceView.setVisibility(View.VISIBLE);
                            }
                            rollDiceView.setUserId(diceInfo.getActivityId()).setRollDiceModel(diceInfo.getType());
                            Tools.log(TAG, "diceInfo setActivityId = " + diceInfo.getActivityId() + "diceInfo.getType() == " + diceInfo.getType());
                        }
                    }
                    break;
                }
                case 4246: {
                    final CCDiceInfo diceInfo2 = (CCDiceInfo) event.obj;
                    if (diceInfo2 != null) {
                        // Shows the rolled point sent in the event.
                        rollDiceView.setDiceResult(diceInfo2.getDicePoint());
                        String info = "info point = " + diceInfo2.getDicePoint();
                        Tools.log(TAG, info);
                    }
                    break;
                }
                case 4352:
                    // Switches this user to talker and then opens the mic flow as automatic
                    // mic-up.
                    changeToTalk();
                    break;
                case 4353:
                    // Returns this user to the default role and unpublishes.
                    changeToAuLow();
                    break;
                case 4354://刷新在线列表
                    if (menuView != null) {
                        menuView.clearUserList();
                    }
                    break;
                case 4355: {//人数
                    Count count = (Count) event.obj;
                    if (menuView != null) {
                        menuView.setUserCount(count);
                    }
                    break;
                }
                case 4360: {
                    int per = (Integer) event.obj2;
                    int teamId = (Integer) event.obj;
                    // The group count is shown only when obj2 is 3.
                    if (per == 3) {
                        selectGroupView.showWithGroupCount(teamId);
                    }
                    break;
                }
                case 4369: {
                    boolean isShowStudentIdle = (Boolean) event.obj;
                    Tools.log(TAG, "isShowStudentIdle = " + isShowStudentIdle);
                    if (classType == 1) {
                        // Idle-student state is shown only in the classType 1 layout.
                        topView.updateStudentUpMai(isShowStudentIdle);
                    }
                    break;
                }
                case 4370: {
                    // Cached so later stream arrivals can re-apply it.
                    teacherMicStatus = (Integer) event.obj;
                    CCUser thead = (CCUser) event.obj2;
                    Tools.logd(TAG, "teacherMicStatus = " + teacherMicStatus);
                    if (classType == 1) {
                        topView.updateTeacherState(teacherGo, teacherMicStatus, thead);
                    }
                    break;
                }
                case 4371:
                    feedBackView.initData();
                    break;
                case 4372: {
                    final CCRushAnswerInfo rushAnswerInfo = (CCRushAnswerInfo) event.obj;
                    // Status 1 starts the answer-race countdown with the event's duration. Any
                    // other status shows the result for the winning user.
                    if (rushAnswerInfo.getStatus() == 1) {
                        rushAnswerView.startCountdown(rushAnswerInfo.getRushAnswerId(), rushAnswerInfo.getDuration());
                    } else {
                        rushAnswerView.handleRushResult(rushAnswerInfo.getRushAnswerId(), rushAnswerInfo.getRushUserId());
                    }
                    break;
                }
                case 4373: {
                    // Every shared-whiteboard event is ignored unless this client has role 1. The
                    // return leaves the handler, just as break would.
                    if (CCAtlasClient.getInstance().getRole() != 1) {
                        return;
                    }
                    String publicWhiteStatus = (String) event.obj;
                    int durationWhiteTime = (Integer) event.obj2;
                    litterBoardDrawView.openWhiteBoard(publicWhiteStatus, durationWhiteTime);
                    break;
                }
                case 4374: {
                    if (CCAtlasClient.getInstance().getRole() != 1) {
                        return;
                    }
                    String stopWhiteActivity = (String) event.obj;
                    litterBoardDrawView.collectWhiteBoard(stopWhiteActivity);
                    break;
                }
                case 4375: {
                    if (CCAtlasClient.getInstance().getRole() != 1) {
                        return;
                    }
                    String publicWhiteActivity = (String) event.obj;
                    String publicWhiteUserId = (String) event.obj2;
                    String publicWhiteUserName = (String) event.obj3;
                    litterBoardDrawView.publishWhiteBoard(publicWhiteActivity, publicWhiteUserId, publicWhiteUserName);
                    break;
                }
                case 4376: {//保存同屏白板图片
                    if (CCAtlasClient.getInstance().getRole() != 1) {
                        return;
                    }
                    String closeWhiteActivity = (String) event.obj;
                    litterBoardDrawView.closeWhiteBoard(closeWhiteActivity);
                    break;
                }
                case 4377: {
                    if (CCAtlasClient.getInstance().getRole() != 1) {
                        return;
                    }
                    String closeWhiteActivity1 = (String) event.obj;
                    litterBoardDrawView.closeWhiteBoard(closeWhiteActivity1);
                    break;
                }
                case 4387: {
                    ((Integer) event.obj).intValue();
                    ArrayList strings = (ArrayList) event.obj2;
                    // obj2 is the group's user list, and a null or empty list leaves the selector
                    // unchanged.
                    if (strings != null && strings.size() != 0) {
                        selectGroupView.updateGroupUsers(strings);
                    }
                    break;
                }
                case 4388: {
                    int teamStatus = (Integer) event.obj2;
                    selectGroupView.setStatus(teamStatus);
                    break;
                }
                case 4389: {
                    int teamIndex = (Integer) event.obj2;
                    String teamName = (String) event.obj3;
                    // The event's team index is 1-based and the selector is 0-based, so team 3 is
                    // passed as 2.
                    selectGroupView.moveUserToNoGroup(teamIndex - 1, teamName);
                    break;
                }
                case 4390:
                    selectGroupView.setVisibility(View.GONE);
                    break;
                case 4391: {
                    CCGroupInviteAssistBean ccGroupInviteAssistBean = (CCGroupInviteAssistBean) event.obj;
                    // Help-request status is applied only when the invite targets the current
                    // group room. Otherwise the mismatch, or a null bean, is only logged.
                    if (ccGroupInviteAssistBean != null && ccGroupInviteAssistBean.getRoomId().equals(CCAtlasClient.getInstance().getRoomId())) {
                        requestHelpView.updateStatus(ccGroupInviteAssistBean.getType(), ccGroupInviteAssistBean.getUserId());
                    } else {
                        String message = (ccGroupInviteAssistBean != null) ? "当前所在分组 = " + CCAtlasClient.getInstance().getRoomId()
                                + "& 求助分组 = " + ccGroupInviteAssistBean.getRoomId() : "当前分组bean == null";
                        Tools.log(TAG, message);
                    }
                    break;
                }
                case 4404:
                    Tools.log(TAG, "joinChannelSuccess");
                    // Sets the second latch and tries automatic mic-up. It only proceeds once the
                    // push-connected event has also arrived.
                    joinChannelSucceeded = true;
                    startAutoLianmai();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }


    private void handleStreamAdd(final MyEBEvent event) {
        try {
            Tools.log(TAG, "handleStreamAdd");
            final SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) event.obj;

            // Screen streams are passed to boardView.removeStream here. handleStreamRemove passes
            // them to boardView.addStream.
            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                if (boardView != null) {
                    boardView.removeStream(subscribeRemoteStream);
                }
            } else {
                // Streams flagged getHasImprove in the classType 1 layout are not added to any
                // view.
                if (subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == 1) {
                } else {
                    // Inserted video or audio streams play on the board, not as camera tiles.
                    if (subscribeRemoteStream.getRemoteStream().isInterCutVideo() || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
                        if (null != boardView) {
                            boardView.subscribeStream(subscribeRemoteStream);
                        }
                    } else {
                        // In classType 0 an improve stream gets the user id plus "-10" and its
                        // video follows the room's assist-camera setting. This keeps it apart from
                        // the same user's main camera tile.
                        if (subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == 0) {
                            subscribeRemoteStream.setUserName(subscribeRemoteStream.getUserName());
                            subscribeRemoteStream.setUserId(subscribeRemoteStream.getUserId() + "-10");
                            subscribeRemoteStream.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                        }
                        // Remembers the presenter's stream id so the network-quality event can
                        // filter on it.
                        if (subscribeRemoteStream.getUserRole() == CCAtlasClient.PRESENTER) {
                            extraTag = subscribeRemoteStream.getStreamId();
                        }
                        Tools.log("ADDVIDEOVIEW", "1." + "onInteractEvent:" + subscribeRemoteStream.getUserId() + ":" + subscribeRemoteStream.getUserName() + ":" + subscribeRemoteStream.getUserRole() + ":" + subscribeRemoteStream.getStreamId());
                        // A stream can arrive before the top views exist, so they are built on
                        // demand.
                        if (topView == null) {
                            setupTopViews();
                        }

                        topView.addRemoteStream(subscribeRemoteStream);
                        if (classType == 1) {
                            Tools.logd(TAG, "handleStreamAdd teacherMicStatus" + teacherMicStatus);
                            // Re-applies the cached teacher mic state now that a teacher tile may
                            // exist.
                            topView.updateTeacherState(teacherGo, teacherMicStatus, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when no board video view matched the stream. It returns false after such a
     * view was removed, for screen and inserted streams, and on any exception.
     */
    private boolean handleStreamRemove(final MyEBEvent event) {

        try {
            final SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) event.obj;

            Tools.log(TAG, "handleStreamRemove?stream=" + (null != subscribeRemoteStream ? subscribeRemoteStream.getStreamId() : "null"));

            // A user whose stream leaves is also taken out of picture-in-picture.
            if (isPaintMode && subscribeRemoteStream.getUserId().equals(pipView.getPipVideoView().getUserId())) {
                //移除画中画中该用户的视频
                onPipVideoRemoved(pipView.getPipVideoView());
            }

            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                boardView.addStream(subscribeRemoteStream);
            } else {
                if (subscribeRemoteStream.getRemoteStream().isInterCutVideo() || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
                    boardView.closeStream(subscribeRemoteStream);
                } else {
                    // Both containers are keyed by stream id, and each removes the stream only if
                    // it holds it. The board's video views are then scanned for a matching remote
                    // stream, and the first match is removed in mode 1.
                    final ConcurrentHashMap<?, ?> streamConcurrentHashMap = topView.getAllSubscribeRemoteStream();
                    final ConcurrentHashMap<?, ?> viewConcurrentHashMap = boardView.getStreamVideoViews();

                    Tools.log(TAG, "handleStreamRemove?streamConcurrentHashMap=" + streamConcurrentHashMap.size() + "&viewConcurrentHashMap="
                            + viewConcurrentHashMap.size());

                    if (streamConcurrentHashMap.containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
                        topView.removeRemoteStream((SubscribeRemoteStream) event.obj, true);
                    }
                    if (viewConcurrentHashMap.containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
                        boardView.removeRemoteStream((SubscribeRemoteStream) event.obj, 0);
                    }

                    VideoStreamView view = null;
                    for (VideoStreamView videoStreamView : boardView.getVideoStreamViews()) {
                        if (null != videoStreamView.getStream().getRemoteStream()) {
                            if (((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId().equals(videoStreamView.getStream().getRemoteStream().getStreamId())) {
                                view = videoStreamView;
                                break;
                            }
                        }
                    }


                    if (view == null) {
                        return true;
                    }
                    boardView.removeRemoteStream(view.getStream(), 1);
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void requestMicPermission() {
        // Shows a microphone prompt. Agreeing requests audio and re-uploads the device permission
        // status.
        PermissionDialogUtils.showPermissionDialog(this, new String[]{"android.permission.RECORD_AUDIO"}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                StudentRoomPermissions.requestAudioOnlyPermission(SaasStudentRoomActivity.this);
                checkAndUploadDeviceStatusActivityPermission();
            }
        });
    }

    public void onCameraPermissionGranted() {
        // Once the camera is granted, the new device status is uploaded and the local preview is
        // started.
        checkAndUploadDeviceStatusActivityPermission();
        startLocalPreview();
    }

    private void playStudentMedia() {
        // Only roomType 3 with subscribing off. For each user, each remote stream whose id matches
        // that user's stream is played. This user and users whose settings disallow audio are
        // skipped, and the work grows as users times streams.
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser ccUser : atlasClient.getUserList()) {
                for (CCStream stream : atlasClient.mAllRemoteStreams) {
                    if (stream.getStreamId().equals(ccUser.getStreamId())) {
                        if (!ccUser.getUserId().equals(atlasClient.getUserIdInPusher())) {
                            if (!ccUser.getUserSetting().isAllowAudio())
                                continue;
                            atlasClient.playAudio(stream);
                            atlasClient.playVideo(stream);
                        }
                    }
                }
            }
        }
    }

    private void pauseStudentMedia() {
        // Same filter as playStudentMedia but with no self or audio check, so every matched stream
        // is paused.
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser ccUser : atlasClient.getUserList()) {
                for (CCStream stream : atlasClient.mAllRemoteStreams) {
                    if (stream.getStreamId().equals(ccUser.getStreamId())) {
                        atlasClient.pauseAudio(stream);
                        atlasClient.pauseVideo(stream);
                    }
                }
            }
        }
    }

    private void updateStreamPlayback() {
        // Only roomType 3. With subscribing off, everything is paused while this user is not on
        // the mic. Once on the mic, only other on-mic users whose settings allow audio are played.
        if (roomType != 3) return;
        if (allowSubscribe == 0) {
            if (null != atlasClient.getUserList() && null != atlasClient.mAllRemoteStreams) {
                if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                    for (CCUser ccUser : atlasClient.getUserList()) {
                        for (CCStream stream : atlasClient.mAllRemoteStreams) {
                            if (stream.getStreamId().equals(ccUser.getStreamId())) {
                                atlasClient.pauseAudio(stream);
                                atlasClient.pauseVideo(stream);
                            }
                        }
                    }
                } else {
                    for (CCUser ccUser : atlasClient.getUserList()) {
                        for (CCStream stream : atlasClient.mAllRemoteStreams) {
                            if (stream.getStreamId().equals(ccUser.getStreamId())) {
                                if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                                    if (!ccUser.getUserId().equals(atlasClient.getUserIdInPusher())) {
                                        if (!ccUser.getUserSetting().isAllowAudio())
                                            continue;
                                        atlasClient.playVideo(stream);
                                        atlasClient.playAudio(stream);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (null != atlasClient.getUserList() && null != atlasClient.mAllRemoteStreams) {
                for (CCUser ccUser : atlasClient.getUserList()) {
                    for (CCStream stream : atlasClient.mAllRemoteStreams) {
                        if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                            if (!ccUser.getUserId().equals(atlasClient.getUserIdInPusher())) {
                                if (!ccUser.getUserSetting().isAllowAudio())
                                    continue;
                                atlasClient.playAudio(stream);
                                atlasClient.playVideo(stream);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报缺少的摄像头、录音权限
     */
    private void reportMissingPermissions() {
        // Each denied permission uploads its own error event, so both can fire in one call.
        int cameraPermission = checkSelfPermission("android.permission.CAMERA");
        int audioPermission = checkSelfPermission("android.permission.RECORD_AUDIO");
        if (cameraPermission == PackageManager.PERMISSION_DENIED) {
            atlasClient.errorEventUpload(0, 130, Tools.getString(R.string.cc_pan_no_camera), "");
        }
        if (audioPermission == PackageManager.PERMISSION_DENIED) {
            atlasClient.errorEventUpload(0, 131, Tools.getString(R.string.cc_pan_no_voice), "");
        }
    }

    @Override
    public boolean isPreviewSupported() {
        return true;
    }

    /**
     * Synchronized so overlapping permission callbacks cannot build and publish two local streams
     * at once.
     */
    public synchronized void publishLocalStream() {
        try {
            if (atlasClient.getInteractBean() == null) return;
            // When the room allows audio for everyone, the user's audio and video settings are
            // forced on before the local stream copies them.
            if (atlasClient.getInteractBean().isAllAllowAudio()) {
                atlasClient.getInteractBean().getUserSetting().setAllowAudio(true);
                atlasClient.getInteractBean().getUserSetting().setAllowVideo(true);
            }
            SubscribeRemoteStream localStream = new SubscribeRemoteStream();
            localStream.setUserName(atlasClient.getInteractBean().getUserName());
            localStream.setUserId(atlasClient.getUserIdInPusher());
            localStream.setUserRole(userRole);
            localStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            localStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
            localStream.setLock(atlasClient.getInteractBean().isLock());
            localStream.setAllowDraw(atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            localStream.setSetupTeacher(atlasClient.getInteractBean().getUserSetting().isSetupTeacher());
            localVideoView.setStream(localStream);
            localVideoView.setRole(1);
            if (classType == 1) {
                localVideoView.setType(0);
            }
            localVideoView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(CCAtlasClient.getInstance().getUserIdInPusher()));

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int orient = getResources().getConfiguration().orientation;

            // Prefers the current display rotation, and falls back to the room's default mode when
            // no window manager or display is available.
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    atlasClient.setAppOrientation(display.getRotation());
                } else {
                    atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
                }

            } else {
                atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
            }
            atlasClient.setCameraType(isRushEnabled);
            atlasClient.setResolution(
                    SPUtil.getIntsance().getInt("student_resolution", atlasClient.getDefaultResolution()), false);
            // The preview is restarted and the tile is re-added to the top view before publish, so
            // the local video shows even while publish is pending.
            View localView = atlasClient.startPreview2(context, 1);
            localVideoView.setTexture(localView);
            localVideoView.setUserId(CCAtlasClient.getInstance().getUserIdInPusher());
            localVideoView.setUserName(CCAtlasClient.getInstance().getInteractBean().getUserName());
            localVideoView.setLocalVideoLocation(0);
            topView.addLocalVideo(localVideoView);

            if (isRushEnabled) {
                atlasClient.setLocalVideoMirror(isChatEnabled);
            } else {
                atlasClient.setLocalVideoMirror(false);
            }

            atlasClient.publish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Tools.log(TAG, "publish onSuccess *");

                    // 3 is the status the rest of this class treats as "publishing", for example
                    // for the camera toggle event and in exitRoom.
                    setOnMicStatus(3);
                    // isVideoEnabled gates audio here. False mutes audio after publish, and it is
                    // cleared below when room audio is not allowed.
                    if (!isVideoEnabled) {
                        atlasClient.disableAudio(true);
                    }
                    // Audio-only media mode turns the camera off and both-media mode turns it on.
                    // cameraEnabled is kept in step with each case.
                    if (atlasClient.getInteractBean().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                        atlasClient.disableVideo(false);
                        cameraEnabled = false;
                    } else if (atlasClient.getInteractBean().getMediaMode() == CCAtlasClient.MEDIA_MODE_BOTH) {
                        atlasClient.enableVideo(true);
                        cameraEnabled = true;
                    }

                    if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                        atlasClient.disableAudio(true);
                        isVideoEnabled = false;
                    }

                    if (atlasClient.getInteractBean() != null &&
                            atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO && isShareScreen) {
                        CCAtlasClient.getInstance().studenthandup(
                                !isShareScreen, new ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        isShareScreen = !isShareScreen;
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(final int errorCode, final String errorMsg) {
                    Tools.log(TAG, "publish onFailure errCode:" + errorCode + " errMsg:" + errorMsg);
                    // The failure callback may run off the UI thread, so the tile removal and
                    // toast are posted to it. The error event is uploaded directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (topView != null && localVideoView != null) {
                                topView.removeLocalVideo(localVideoView);
                            }
                            DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + errorMsg);
                        }
                    });

                    atlasClient.errorEventUpload(0, 151, errorMsg, Tools.getString(R.string.cc_saas_pull_stream_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }


    @Override
    public void onDomVideoReceived(DomVideoBean domVideoBean) {
    }

    @Override
    public void onSecondaryStateReset() {
        // Drops the local tile's stream role: stops the preview, leaves presenter mode and, in
        // classType 0, clears the stream before the views are refreshed.
        localVideoView.setShowPlaceHolder(false);
        atlasClient.stopPreview();
        if (menuView != null) {
            menuView.setPresenterMode(false);
        }
        if (classType == 0) {
            localVideoView.setStream(null);
        }
        refreshVideoViews();
    }

    @Override
    public void onRoomReady() {
        Tools.log(TAG, "clickVideoAreaUpMai");
        // Shows the storage prompt. Agreeing marks this as automatic mic-up, so the later
        // permission callbacks chain on to the camera and mic prompts.
        PermissionDialogUtils.showPermissionDialog(this, permissionArray, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                autoUpMic = true;
                requestStoragePermission();
            }
        });
    }

    @Override
    public void initViews() {
        // Shows the same exit confirmation as the back key.
        onBackPressed();
    }

    @Override
    public void bindViews() {
        Tools.log(TAG, "clickHomeKey");
        // Leaves the room only after initialization is done.
        if (isInitialized) {
            exitRoom();
        }
    }

    @Override
    public void exitRoom() {
        // In the main room a group-remove request is sent for this user and its outcome is
        // ignored. Group rooms skip it.
        if (!isGroupStart) {
            new GroupRemoveRequest(roomId, atlasClient.getUserIdInPusher(), new CCRequestCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(int errCode, String message) {

                }
            });
        }
        showLoading();
        // Set before the async leave so onInteractEvent drops every event that arrives while
        // leaving.
        isAudioOnly = true;

        // While publishing, the order is unpublish, then hands down, then leave, then release
        // views. A failure at any step stops the chain with a toast. The video views refresh once
        // unpublish returns, whatever hands-down does.
        if (docScale == 3) {
            CCAtlasClient.getInstance().unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            dismissLoading();
                            CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    releaseViewData();
                                    dismissLoading();
                                }

                                @Override
                                public void onFailure(int errCode, String message) {
                                    dismissLoading();
                                    DragUtils.showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoading();
                            DragUtils.showToast(errorMsg);
                        }
                    });
                    refreshVideoViews();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    dismissLoading();
                    DragUtils.showToast(message);
                    refreshVideoViews();
                }
            });
        } else {
            CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    dismissLoading();
                    releaseViewData();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    dismissLoading();
                    DragUtils.showToast(message);
                }
            });
        }

        // Cleared right away, without waiting for the leave callbacks.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    @Override
    public void startClass() {
        super.startClass();

        Tools.log(TAG, "startClass:");
        // Runs only once per class. initData already sets isVideoVisible when joining a live
        // class, so startClass then does only the parent's work.
        if (isVideoVisible) return;
        isVideoVisible = true;

        contentView.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);

        // Draw permission is re-applied to both the activity and the board, but only when the
        // bean, its settings and the pusher user id are all present.
        if (null != atlasClient.getInteractBean() &&
                null != atlasClient.getInteractBean().getUserSetting() &&
                !TextUtils.isEmpty(atlasClient.getUserIdInPusher())) {
            updateAuthDraw(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            boardView.handleUserAuthDraw(atlasClient.getUserIdInPusher(),
                    atlasClient.getInteractBean().getUserSetting().isAllowDraw(), false);
        }
        setupTopViews();
    }

    @Override
    public void onBackPressed() {
        Tools.log(TAG, "onBackPressed()");
        // In a group room any previous exit dialog is dismissed before a new ExitGroupDialog is
        // shown. In the main room the exit text depends on whether roomType is 4.
        if (isGroupStart) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new ExitGroupDialog(SaasStudentRoomActivity.this, dialogCallbackListener);
            dialog.show();
        } else {
            showExitDialog(Tools.getString(roomType != 4 ?
                    R.string.cc_saas_exit_room : R.string.cc_saas_exit_meeting));
        }
    }

    @Override
    public void resetRoomState() {
        super.resetRoomState();
        Tools.log(TAG, "endClass:");
        DragUtils.showToast(getString(R.string.cc_live_end_hint));

        // Clears isVideoVisible so the next startClass runs in full again.
        isVideoVisible = false;
        if (topView != null) {
            topView.clearViews();
            topView.setVisibility(View.GONE);
        }

        rollDiceView.setVisibility(View.GONE);
        if (boardView != null) {
            boardView.stopClass(false);
            boardView.setVisibility(View.GONE);
        }

        // classType 0 resets teacher authority and collapses the document menu. classType 1 pauses
        // the left menu.
        if (classType == 0) {
            if (docMenuView != null) {
                docMenuView.resetAuthTeacher();
                docMenuView.releaseViewData();
                docMenuView.collapseDocList();
            }
            if (menuView != null) {
                menuView.stopAudio();
            }
        } else if (classType == 1) {
            if (menuLeftView != null) {
                menuLeftView.onPause();
            }
        }

        if (boardView != null) {
            boardView.resetDocTools();
        }
        interactView.dismissAll();
        if (pipView != null) pipView.detachPipView();
        contentView.setVisibility(View.VISIBLE);

        backgroundImage.setVisibility(View.GONE);
        // A stream is unpublished only when the mic status is 3 or 2.
        if (docScale == 3 || docScale == 2) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    dismissLoading();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    dismissLoading();
                    DragUtils.showToast(message);
                }
            });
        }
    }

    @Override
    public void releaseViewData() {
        Tools.log(TAG, "releaseViewData");
        super.releaseViewData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showMenuDialog(List<String> data) {

        BottomMenuDialog menuDialog = new BottomMenuDialog(SaasStudentRoomActivity.this, data, true);
        menuDialog.setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(final String item, int position) {
                //摄像头转换
                if (position == 0) {
                    // Switching is refused when the user's settings do not allow video.
                    if (null == atlasClient.getInteractBean() || !atlasClient.getInteractBean().getUserSetting().isAllowVideo()) {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_no_can_camera_close));
                        return;
                    }
                    atlasClient.switchCamera();

                } else if (position == 1) {
                    //开启/关闭摄像头
                    if (atlasClient.getMediaMode() == CCAtlasClient.MEDIA_MODE_BOTH) {
                        if (null == atlasClient.getInteractBean() || !atlasClient.getInteractBean().getUserSetting().isAllowVideo()) {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;
                        } else {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        }
                    } else {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_room_only_audio));
                    }
                } else if (position == 2) {
                    //开启/关闭麦克风
                    CCInteractBean ccInteractBean = atlasClient.getInteractBean();
                    // isMuteAudio is true when audio is currently allowed. The local mic is
                    // changed only after the server accepts the switch, so a failed request leaves
                    // it as it was.
                    boolean isMuteAudio = ccInteractBean != null && ccInteractBean.getUserSetting().isAllowAudio();
                    if (isMuteAudio) {
                        atlasClient.mediaSwitchAudioUserid(false, ccInteractBean.getUserId(), 1, new CCAtlasCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                atlasClient.disableAudio(true);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                DragUtils.showToast(errorMsg);
                            }
                        });
                    } else {
                        // Unmuting also needs room-wide audio permission. Otherwise only a toast
                        // is shown.
                        if ((atlasClient.getInteractBean() != null && atlasClient.getInteractBean().isAllAllowAudio())) {
                            atlasClient.mediaSwitchAudioUserid(true, ccInteractBean.getUserId(), 1, new CCAtlasCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    atlasClient.enableAudio(true);
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    DragUtils.showToast(errorMsg);
                                }
                            });
                        } else {
                            DragUtils.showToast(Tools.getString(R.string.cc_saas_room_mic_close));
                        }
                    }
                } else {
                    handsDown2();
                }
            }
        });
    }

    private void changeToAuLow() {
        // The unpublish waits until the role change succeeds. A failed role change does nothing.
        CCAtlasClient.getInstance().changeToDefaultRole(new CCAtlasCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                localVideoView.setShowPlaceHolder(false);
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (classType == 0) {
                            localVideoView.setStream(null);
                        }
                        refreshVideoViews();
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        DragUtils.showToast(message);
                        refreshVideoViews();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private void changeToTalk() {
        // On success the mic flow opens as automatic mic-up. On failure a role-change toast is
        // shown.
        CCAtlasClient.getInstance().changeToTalker(new CCAtlasCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                onMaiClicked(true);
            }

            @Override
            public void onFailure(int errCode, String message) {
                Tools.showToast(R.string.cc_change_role_fail, false);
            }
        });
    }

    /**
     * 按聊天开关提示并更新禁言状态，userId为空时表示全体
     */
    private void setChatDisabled(String userId, boolean allowChat) {
        if (TextUtils.isEmpty(userId)) {
            DragUtils.showToast(Tools.getString(roomType != 4
                    ? (allowChat ? R.string.cc_saas_activity_close_disable_send_msg
                    : R.string.cc_saas_activity_open_disable_send_msg)
                    : (allowChat ? R.string.cc_saas_activity_close_disable_send_msg_meeting
                    : R.string.cc_saas_activity_open_disable_send_msg_meeting)));
        } else {
            // An event about another user changes neither a toast nor this user's chat UI.
            if (!atlasClient.getUserIdInPusher().equals(userId)) {
                return;
            }
            DragUtils.showToast(Tools.getString(roomType != 4
                    ? (allowChat ? R.string.cc_saas_activity_close_send_msg : R.string.cc_saas_activity_open_send_msg)
                    : (allowChat ? R.string.cc_saas_activity_close_send_msg_meeting
                    : R.string.cc_saas_activity_open_send_msg_meeting)));
        }
        // classType 1 switches the simple chat's inspect mode and classType 0 the menu's chat
        // button.
        if (classType == 1) {
            simpleChatView.setInspectMode(allowChat);
        } else if (classType == 0) {
            menuView.setChatEnabled(allowChat);
        }
    }

    /**
     * 判断摄像头和录音权限而后决定是否允许上麦
     */
    private void checkMicPermissionAndUp() {
        checkAndUploadDeviceStatusActivityPermission();
        boolean isCameraPermissionDenied = hasCameraPermissionDenied();
        boolean isAudioPermissionDenied = hasAudioPermissionDenied();
        boolean isStoragePermissionDenied = hasStoragePermissionDenied();

        Tools.log(TAG, "isCameraPermissionDenied = " + isCameraPermissionDenied +
                ",isAudioPermissionDenied = " + isAudioPermissionDenied +
                ",isStoragePermissionDenied = " + isStoragePermissionDenied + ",isAutoUpMicPermission = " + autoUpMic);

        // Logs 0 for denied and 1 for granted for camera, audio and storage.
        CCYktLogManager.onPermissionLog(isCameraPermissionDenied ? 0 : 1, isAudioPermissionDenied ? 0 : 1,
                isStoragePermissionDenied ? 0 : 1);
        //判断是否有权限
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 0
                && (isCameraPermissionDenied || isAudioPermissionDenied)) {
            if (isCameraPermissionDenied) {
                Tools.showToast("相机权限被拒绝，无法上麦");
            }
            if (isAudioPermissionDenied) {
                Tools.showToast("麦克风权限被拒绝，无法上麦");
            }
        } else {
            if ((CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1) && isCameraPermissionDenied) {
                Tools.showToast("视频上麦模式，相机权限被拒绝，无法上麦");
            } else if ((CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2) && isAudioPermissionDenied) {
                Tools.showToast("音频上麦模式，麦克风权限被拒绝，无法上麦");
            } else {
                // Automatic mic-up raises the hand; otherwise the stream is published at once.
                // Either way the method returns before the status reset below.
                if (autoUpMic) {
                    startLianmai();
                } else {
                    publishLocalStream();
                }
                return;
            }
        }

        // Reached only when a required permission is missing. It resets this user's lianmai status
        // to "0" for the stream.
        atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
    }

    /**
     * 录音权限是否被拒绝
     */
    private boolean hasAudioPermissionDenied() {
        return checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 摄像头权限是否被拒绝
     */
    private boolean hasCameraPermissionDenied() {
        return checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 存储权限,是否被拒绝
     *
     * @return true 拒绝  false 获得权限
     */
    private boolean hasStoragePermissionDenied() {
        // Reports denied only when every listed permission is denied. For example, granting only
        // media images on Android 13+ returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            int checkRead = checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
            int checkAudio = checkSelfPermission("android.permission.READ_MEDIA_AUDIO");
            int checkVideo = checkSelfPermission("android.permission.READ_MEDIA_VIDEO");
            return checkRead == PackageManager.PERMISSION_DENIED
                    && checkAudio == PackageManager.PERMISSION_DENIED
                    && checkVideo == PackageManager.PERMISSION_DENIED;
        } else {
            int checkWrite = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int checkRead = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            return checkWrite == PackageManager.PERMISSION_DENIED && checkRead == PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * 举手申请连麦
     */
    private void startLianmai() {
        Tools.log("Lianmai", "Modify startLianmai");
        // Hands up needs the interact bean and is skipped when it is missing.
        if (null == CCAtlasClient.getInstance().getInteractBean()) {
            Tools.log("Lianmai", "Modify startLianmai?InteractBean=null");
            return;
        }
        CCAtlasClient.getInstance().handsup(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success pageIndex is reset to -1, mic status becomes 2 and presenter mode
                // turns on. On failure the stream is unpublished, a toast is posted to the UI
                // thread and presenter mode turns off.
                pageIndex = -1;
                setOnMicStatus(2);
                if (menuView != null) {
                    menuView.setPresenterMode(true);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                unpublishStream();
                toastOnUiThread(errorMsg);
                if (menuView != null) {
                    menuView.setPresenterMode(false);
                }
            }
        });
    }

    /**
     * 取消举手
     */
    private void cancelLianmai() {
        showLoading();
        // Loading covers the request. Success sets mic status 0 and failure shows the server
        // message.
        CCAtlasClient.getInstance().handsUpCancel(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                dismissLoading();
                setOnMicStatus(0);
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                DragUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 推流连接与频道加入都完成后自动连麦
     */
    private void startAutoLianmai() {//自动连麦请求
        Log.d(TAG, pushConnected + "  startAutoLianMai  " + joinChannelSucceeded);
        // Both latches must be set. Then only a live class in automatic lianmai mode opens the mic
        // flow, using the room's auto-mic setting, and re-applies playback rules.
        if (pushConnected && joinChannelSucceeded) {
            Tools.log(TAG, "开始上麦  " + atlasClient.isRoomLive() +
                    "  " + atlasClient.getInteractBean().getLianmaiMode());
            if (atlasClient.isRoomLive() && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO) {
                boolean isRoomAutoUpMic = atlasClient.isRoomAutoUpMic();
                Tools.log(TAG, "autoUpMic " + isRoomAutoUpMic);
                onMaiClicked(isRoomAutoUpMic);
                updateStreamPlayback();
            }
        }
    }

    private void showCancelMaiDialog(String contentText) {
        final CustomTextViewDialog customTextViewDialog = new CustomTextViewDialog(SaasStudentRoomActivity.this);
        customTextViewDialog.setMessage(contentText);
        customTextViewDialog.setBtn(R.string.cc_saas_cancel, R.string.cc_saas_affirm, new CustomTextViewDialog.CustomClickListener() {
            @Override
            public void onLeftClickListener() {
            }

            @Override
            public void onRightClickListener() {
                // Only the confirm button cancels. The left button just closes the dialog.
                cancelLianmai();
            }

            @Override
            public void onOneBtnClickListener() {
            }
        });
        customTextViewDialog.show();
    }

    private void onMaiClicked(final boolean isAutoMic) {
        try {
            // Mic status 0 starts the permission chain. A true argument sets autoUpMic so the
            // chain ends in handsup. Status 3 opens the media menu, and any other status offers to
            // cancel the hand or the mic.
            if (docScale == 0) {
                //请求动态权限
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, permissionArray, "\'云互动\'想访问你的存储权限，如果拒绝，您将无法在云互动中拍照，读取手机文件", new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (isAutoMic) {
                            autoUpMic = true;
                        }
                        requestStoragePermission();
                    }
                });
            } else if (docScale == 3) {
                List<String> items = new ArrayList<String>();
                items.add(Tools.getString(R.string.cc_saas_change_camera));
                // The camera and mic items read "open" when the setting is off or the bean is
                // missing, and "close" otherwise.
                items.add(atlasClient.getInteractBean() == null || !atlasClient.getInteractBean().getUserSetting().isAllowVideo() ? Tools.getString(R.string.cc_saas_open_camera) : Tools.getString(R.string.cc_saas_close_camera));

                items.add(atlasClient.getInteractBean() == null || !atlasClient.getInteractBean().getUserSetting().isAllowAudio() ? Tools.getString(R.string.cc_saas_open_mic) : Tools.getString(R.string.cc_saas_close_mic));
                //支持自动连麦
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO) {
                    if (firstMenuShow) {
                        firstMenuShow = false;
                    }
                } else {
                    items.add(Tools.getString(R.string.cc_saas_down_mai));
                }
                showMenuDialog(items);
            } else {
                showCancelMaiDialog(atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_NAMED ? Tools.getString(R.string.cc_saas_cancel_hand) : Tools.getString(R.string.cc_saas_cancel_mai));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        // Android 13 and later request media permissions; older versions request storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上，使用新权限
            StudentRoomPermissions.requestMediaPermission(this);
        } else {
            StudentRoomPermissions.requestStoragePermission(this);
        }
    }

    void requestStorageDenied() {
        Tools.log("Lianmai", "doRequestStorageDenid");
        // Once storage is answered, the camera prompt follows only in automatic mic-up. The next
        // three variants behave the same way.
        if (autoUpMic) {
            //请求CAMERA权限
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree() {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            });
        }
    }

    void requestMaiStoragePermission() {
        Tools.log("Lianmai", "doRequestMaiStorage");
        if (autoUpMic) {
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree() {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            });
        }
    }

    void requestMaiStorage2Permission() {
        Tools.log("Lianmai", "doRequestMaiStorage2");
        if (autoUpMic) {
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree() {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            });
        }
    }

    void requestStorage2Denied() {
        Tools.log("Lianmai", "doRequestStorage2Denid");
        if (autoUpMic) {
            //请求CAMERA权限
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree() {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            });
        }
    }

    void requestStorageNeverAsk() {
        Tools.log("Lianmai", "doRequestStorageNeverAsk");
        // The camera prompt is always shown here, but agreeing requests the camera only in
        // automatic mic-up.
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                if (autoUpMic) {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            }
        });
    }

    void requestStorage2NeverAsk() {
        Tools.log("Lianmai", "doRequestStorageNeverAsk");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.CAMERA"}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                if (autoUpMic) {
                    StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                }
            }
        });
    }

    void requestCameraDenied() {
        Tools.log("Lianmai", "doRequestCameraDenid");
        // The camera step leads on to the microphone prompt.
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
            }
        });
    }

    void requestMaiCameraPermission() {
        Tools.log("Lianmai", "doRequestMaiCamera");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
            }
        });
    }

    void requestAudioDenied() {
        Tools.log("Lianmai", "doRequestAudioDenid");
        // The microphone step ends the chain, and checkMicPermissionAndUp decides from the actual
        // grants.
        checkMicPermissionAndUp();
    }

    void requestMaiAudioPermission() {
        Tools.log("Lianmai", "doRequestMaiAudio");
        checkMicPermissionAndUp();
    }

    public void requestCameraNeverAsk() {
        Tools.log("Lianmai", "doRequestCameraNeverAsk");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
            }
        });
    }

    public void requestAudioNeverAsk() {
        Tools.log("Lianmai", "doRequestAudioNeverAsk");
        checkMicPermissionAndUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The parent runs first, then the permission helper turns the grant results into the
        // callbacks above.
        StudentRoomPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
