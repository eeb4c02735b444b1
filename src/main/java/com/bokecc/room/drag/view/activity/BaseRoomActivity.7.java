package com.bokecc.room.drag.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.ToastHelper;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.tstudy.blepenlib.data.BleDevice;
import com.bokecc.room.drag.view.activity.HandsUpCallBack;
import ble.pen.PenStreamManager;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Abstract room screen that builds the shared room UI in initView. Each method first asks
 * PatchProxy; when the result is supported, the body is skipped and that result is used instead.
 */
public abstract class BaseRoomActivity extends CCRoomActivity {
    /**
     * Static handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by initView to build interactView and decide on the top touch handler, so it must be
     * set before initView runs.
     */
    protected int classType = 0;

    private RelativeLayout rootLayout;

    protected InteractDialogController interactView;

    protected boolean micEnabled = false;

    protected boolean cameraEnabled = false;

    protected boolean isBoardVisible = true;

    protected FrameLayout meetingRootLayout;

    protected CCMeetingVideoManagerView videoManagerView;

    private boolean boardChatDirty;

    protected CCPipView pipView;

    protected CCMeetingStatusView meetingStatusView;

    protected View maskView;

    protected TextView preTipView;

    protected ImageView backgroundImageView;


    protected DocMenuView docMenuView;

    protected CCBoardViewGroup boardView;


    protected boolean frontCamera = true;

    protected int boardWidth, boardHeight;

    protected int currentPageIndex;

    protected RollDiceView rollDiceView;

    /**
     * Divisor for the board height. It is 0.0 until assigned and must be set before the
     * single-line listener fires.
     */
    protected double aspectRatio;


    private BleDevice mBleDevice;

    private boolean bleReconnectPending;

    protected CupView cupView;

    private CCSmartPenDialog smartPenDialog;

    private CCLowBatteryDialog lowBatteryDialog;

    protected ImageView docGuideImage;

    protected LinearLayout groupLoadingRoot;

    protected TextView groupLoadingText;

    protected ImageView groupLoadingAnim;

    protected JoinGroupDialog groupDialog;

    protected JoinGroupDialog.JoinGroupListener groupDialogListener;

    protected TextView groupTitleText;

    protected CCGroupBean groupBean;

    protected LinearLayout groupGuideLayout;

    protected TextView chatCountText;

    protected View groupTitleLayout, groupTitleTimeLayout, bottomMaskView;

    private View countdownViewA, bottomBarView;

    protected TextView groupTitleTimeText; // 分组时间区域

    private ImageView countdownImageOne, countdownImageTwo;

    protected CountdownHelper helper;

    private CCMeetingStatusView.StatusListener meetingStatusListener;

    private UserListCheck userListListener;

    private ChatView.ChatPanelListener chatListener3;

    public ChatView.UserSelectListener chatDataListener;

    private BoolCallback moveListener;

    protected CCBoardChatView boardChatView;

    protected CCFeedBackView feedBackView;

    protected CCSelectGroupView selectGroupView;

    protected LitterBoardDrawView drawView;

    protected CLassRemindGroupView classRemindGroupView;

    public interface BoolCallback {
        public void onResult(boolean b);
    }

    private interface PageLoadCallback {
        void onComplete();

        void onPagesLoaded(JSONArray contents, ArrayList<DocPageInfo> pageInfo);
    }

    public interface ActionCallback {
        void onComplete();
    }

    @Override
    public void initView() {
        // Views are looked up in a fixed order. The listeners registered below read fields such as
        // helper and docMenuView only when they fire, not at registration.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout = findViewById(R.id.cc_room_root_layout);
        feedBackView = findViewById(R.id.feedback_view);
        selectGroupView = findViewById(R.id.select_group_view);
        groupTitleLayout = findViewById(R.id.ll_group_title);
        groupTitleTimeLayout = findViewById(R.id.ll_group_title_time);
        groupTitleTimeText = findViewById(R.id.tv_group_title_time);
        classRemindGroupView = findViewById(R.id.cc_remind_view);
        ImageView leave = findViewById(R.id.iv_leave);
        leave.setBackgroundResource(R.mipmap.icon_leave);

        rootLayout.setBackgroundColor(Color.parseColor("#18191E"));
        // This listener reads helper when it fires. helper is created a few lines below, so it
        // exists before any close click can arrive.
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.CloseListener() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 763, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                helper.setRunning(true);
            }
        });
        bottomMaskView = findViewById(R.id.time_des);
        helper = new CountdownHelper();

        drawView = findViewById(R.id.litter_white_board);

        Tools.log("litterBoardDrawView", "mAccountId = " + userAccount + ",is_main = " + (isGroupStart) + ",mRoomid = " + roomId);

        drawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 660, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ClassRoomPermissions.requestMediaPermission(BaseRoomActivity.this);
            }
        });

        FrameLayout contentLayout = findViewById(R.id.cc_activity_room_board_fl);
        View meetingRootView = getLayoutInflater().inflate(R.layout.cc_activity_meeting_room_layout, null);
        // The meeting layout is inflated without a parent and then attached, so later findViewById
        // calls can also reach views from it.
        contentLayout.addView(meetingRootView);
        meetingRootLayout = findViewById(R.id.rl_meeting_root);

        videoManagerView = findViewById(R.id.meeting_video_manager);
        // videoManagerView and boardView share the same move listener.
        videoManagerView.setOnMoveEventListener(moveListener);
        meetingStatusView = findViewById(R.id.meetingStatusView);

        pipView = findViewById(R.id.cc_activity_room_pip_view);

        meetingStatusView.setOnStatusChangeListener(meetingStatusListener);

        interactView = new InteractDialogController(this, classType);

        if (classType == 1) {
            // Returning false leaves every touch unconsumed, so events still reach the views
            // underneath.
            findViewById(R.id.topTouchView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        backgroundImageView = findViewById(R.id.backgroundImage);
        maskView = findViewById(R.id.student_room_status_tip);
        preTipView = findViewById(R.id.student_room_status_tip_tv);
        preTipView.setText(Tools.getString(R.string.no_meeting_pre_tip));

        cupView = findViewById(R.id.room_cup_view);

        rollDiceView = findViewById(R.id.roll_dice_view);

        boardChatView = findViewById(R.id.board_chat_view);
        boardChatView.setRoomType(4);

        // 20dp converted to pixels and negated before it is passed on.
        boardChatView.setBoardBottomMargin(-Tools.dipToPixel(20.0F));

        boardView = findViewById(R.id.cc_activity_room_board_view);
        boardView.setBackgroundColor(Color.parseColor("#2E3138"));
        boardView.setOnMoveEventListener(moveListener);
        videoManagerView.setOnVideoSingleLineChangeListener(new CCMeetingVideoManagerView.SingleLineChangeListener() {
            @Override
            public void onSingleLineChanged(int status, boolean isClose) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), new Byte(isClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 661, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the longer screen side, so the result does not depend on orientation.
                // Example: a 2400x1080 screen with status 400 gives width 2000. With an
                // aspectRatio of about 1.778 (16:9), height is 1125.
                int boardWidth = Math.max(Tools.getScreenWidth(), Tools.getScreenHeight());
                BaseRoomActivity.this.boardWidth = boardWidth - status;
                // If aspectRatio is still 0.0, the double division gives Infinity and the int cast
                // yields Integer.MAX_VALUE.
                BaseRoomActivity.this.boardHeight = (int) (BaseRoomActivity.this.boardWidth / aspectRatio);
                boardView.setSize(BaseRoomActivity.this.boardWidth, BaseRoomActivity.this.boardHeight);
                boardView.setBoardSize(BaseRoomActivity.this.boardWidth, BaseRoomActivity.this.boardHeight, isClose);
                // The chat end margin is status minus 30dp. At density 3 and status 400, that is
                // 400 - 90 = 310.
                boardChatView.setBoardEndMargin(status - Tools.dipToPixel(30.0F));
            }
        });
        boardView.setStreamViewRoomType(roomType);
        MenuStateProvider menuCallback = new MenuStateProvider() {
            @Override
            public String getRoomId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 664, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Returns an empty string, never null, when there is no room. getUserName below
                // follows the same rule.
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) return room.getRoomId();
                return "";
            }

            @Override
            public long getCurrentTime() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 662, new Class[0], Long.TYPE);
                if (result.isSupported) {
                    return (Long) result.result;
                }
                // Returns 0 when the room is not live. It also returns 0 when the live time cannot
                // be parsed, including a null value, because parseLong then throws.
                try {
                    if (BaseRoomActivity.this.atlasClient.isRoomLive()) {
                        return Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public boolean isTeacher() {
                // Reports the flag that setStopEnabled writes, not a role lookup.
                return isBoardVisible;
            }

            @Override
            public void leaveRoom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 667, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                initRoomView();
            }

            @Override
            public String getUserName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 663, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) return room.getRoomName();
                return "";
            }

            @Override
            public boolean isMicOn() {
                // Returns frontCamera, which setRecordEnabled writes.
                return frontCamera;
            }

            @Override
            public void setMicEnabled(boolean open) {
                if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 668, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Turns local video on or off and keeps cameraEnabled in step, so isCameraOn
                // reports the outcome.
                if (open) {
                    atlasClient.enableVideo(true);
                    cameraEnabled = true;
                    CCYktLogManager.openCameraLog();//打开摄像头埋点
                } else {
                    atlasClient.disableVideo(true);
                    cameraEnabled = false;
                    CCYktLogManager.closeCameraLog();//关闭摄像头埋点
                }
            }

            @Override
            public boolean isCameraOn() {
                return cameraEnabled;
            }

            @Override
            public void setCameraEnabled(boolean front) {

            }

            @Override
            public void setShareEnabled(boolean open) {
                if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 670, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Turns local audio on or off and keeps micEnabled in step, so isRecording reports
                // the outcome.
                if (open) {
                    atlasClient.enableAudio(true);
                    micEnabled = true;
                    CCYktLogManager.openMicPhoneLog();//打开麦克风埋点
                } else {
                    atlasClient.disableAudio(true);
                    micEnabled = false;
                    CCYktLogManager.closeMicPhoneLog();//关闭麦克风埋点
                }
            }

            @Override
            public boolean isRecording() {
                return micEnabled;
            }

            @Override
            public void setStopEnabled(boolean enabled) {
                if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 671, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirroring and isBoardVisible change together. setRecordEnabled reuses this flag
                // when it re-applies mirroring.
                atlasClient.setLocalVideoMirror(enabled);
                isBoardVisible = enabled;
            }

            @Override
            public void setRecordEnabled(boolean back) {
                if (PatchProxy.proxy(new Object[]{new Byte(back ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 669, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When back is false, mirroring is forced off. Otherwise it follows
                // isBoardVisible. It is applied before the camera switch, and frontCamera records
                // the requested value.
                if (!back) {
                    atlasClient.setLocalVideoMirror(false);
                } else {
                    atlasClient.setLocalVideoMirror(isBoardVisible);
                }
                atlasClient.switchCamera();
                frontCamera = back;
            }

            @Override
            public void startLive() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 665, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onLayoutReady();
            }

            @Override
            public void pauseLive() {

            }

            @Override
            public void resumeLive() {

            }

            @Override
            public void stopLive() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 666, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The user cache is told not to clear before the hand-down and room switch below.
                CCAtlasClient.getInstance().setClearUserCache(false);


                // Only page index 1 lowers the hand first. Every other index opens the student
                // room directly.
                if (currentPageIndex == 1) {
                    CCAtlasClient.getInstance().handsDown(new HandsUpCallBack() {
                        public void handleSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 672, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            openStudentRoom();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 673, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The student room opens whether handsDown succeeds or fails. On
                            // failure the loading view is also dismissed and the error text is
                            // shown.
                            openStudentRoom();
                            dismissLoading();
                            ToastHelper.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(Object paramObjectResult) {
                            // The result is cast to Void and passed to handleSuccess, which opens
                            // the student room.
                            handleSuccess((Void) paramObjectResult);
                        }
                    });
                } else {
                    openStudentRoom();
                }

                // Runs right away, without waiting for the handsDown callback.
                restoreViews();
            }
        };

        ChatView.OperationListener chatListener = new ChatView.OperationListener() {
            @Override
            public void onChatShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 674, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Both showing and hiding mark the board chat as changed.
                boardChatDirty = true;
            }

            @Override
            public void onChatHide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 675, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boardChatDirty = true;
            }
        };
        ChatMenuCallback docMenuListener = boardView.getDocMenuListener();
        // Index 0 or 4 counts as the teacher side. The same test is repeated for the tool bar and
        // the doc menu, and all three must stay consistent.
        boardView.setAuthTeacher(currentPageIndex == 0 || currentPageIndex == 4);
        meetingStatusView.setUserListRole(currentPageIndex);
        // The DocMenuCallback can fire before docMenuView is assigned on the next line, which is
        // why it checks for null.
        meetingStatusView.initToolBar(roomContext, (currentPageIndex == 0 || currentPageIndex == 4), menuCallback, new DocMenuCallback(), userListListener, chatListener3, chatDataListener);
        docMenuView = findViewById(R.id.menu_view_left);
        docMenuView.setVisibility(View.VISIBLE);
        docMenuView.initTools(roomContext, currentPageIndex == 0 || currentPageIndex == 4, docMenuListener);
        docMenuView.setListener(new DocMenuView.DocMenuViewListener() {
            @Override
            public void onDocSelected(DocListBean doc) {
                if (PatchProxy.proxy(new Object[]{doc}, this, changeQuickRedirect, false, 676, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Type 3 documents update media state by document id. Every other type sets the
                // multimedia trigger instead. In both cases the doc list is re-enabled afterwards.
                if (doc.getType() != 3) {
                    if (boardView != null) {
                        boardView.setMultiMediaTrigger(true, false);
                    }
                } else {
                    if (boardView != null) {
                        boardView.updateMediaState(null, doc.getId(), null, true);
                    }
                }
                docMenuView.setDocListEnabled(true);
            }

            @Override
            public void onDocListOpened() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 677, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setBoardEnabled(true);
            }

            @Override
            public void onDocListClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 678, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setBoardInteractive(true);
            }

            @Override
            public void onDocListVisibilityChanged(boolean listShown) {
            }
        });

        meetingStatusView.setChatListener(chatListener);

        // The smart pen dialogs are looked up only for page index 1, so smartPenDialog and
        // lowBatteryDialog stay null on other pages.
        if (currentPageIndex == 1) {
            smartPenDialog = findViewById(R.id.smart_pen_view);
            lowBatteryDialog = findViewById(R.id.smart_pen_low_battery_view);
            smartPenDialog.setListener(new CCSmartPenDialog.PenStateListener() {
                @Override
                public void onRescan() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 679, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    checkBluetoothAndConnect();
                }

                @Override
                public void onDeviceConnect(BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 680, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // While a reconnect is pending, the current pen stream is disconnected first.
                    // Any exception is handled there, so connectPen still runs.
                    if (bleReconnectPending) {
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                    connectPen(bleDevice);
                }

                @Override
                public void onDisconnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 681, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The stored cc_ble_device_connect entry is overwritten before mBleDevice is
                    // disconnected.
                    SPUtil.getIntsance().put("cc_ble_device_connect", "bleStr");
                    PenStreamManager.getInstance().disconnectDevice(mBleDevice);
                }

                @Override
                public void onClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 682, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Closing and stopping a scan both clear the pending reconnect and disconnect
                    // the pen stream. A disconnect error is handled and not rethrown.
                    if (bleReconnectPending) {
                        bleReconnectPending = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }

                @Override
                public void onStopScan() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 683, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (bleReconnectPending) {
                        bleReconnectPending = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }
            });
        }

        docGuideImage = findViewById(R.id.cc_group_button);
        docGuideImage.setVisibility(View.GONE);
        groupLoadingRoot = findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = findViewById(R.id.group_loading_text);
        groupTitleText = findViewById(R.id.group_title);
        groupLoadingAnim = findViewById(R.id.group_loading_anim);
        docGuideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 684, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog opens only when groupBean exists, checkGroup is 1 and a group user is
                // present.
                if (groupBean == null || groupBean.getCheckGroup() != 1 || groupBean.getCcGroupUser() == null) {
                    return;
                }
                // Any visible dialog is dismissed and a new one is always built, so it shows the
                // current group name.
                if (null != groupDialog && groupDialog.isShowing()) {
                    groupDialog.dismiss();
                }
                groupDialog = null;
                groupDialog = new JoinGroupDialog(BaseRoomActivity.this, groupBean.getGroupName(), groupDialogListener);
                groupDialog.show();

            }
        });


        groupGuideLayout = findViewById(R.id.cc_group_remind);
        chatCountText = findViewById(R.id.cc_group_guide_button);
        chatCountText.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));
        chatCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 685, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mode 0 is MODE_PRIVATE. commit writes group_guide synchronously before the guide
                // layout is hidden.
                SharedPreferences.Editor editor = getSharedPreferences("com_bokecc_saas_roomui_sp", 0).edit();
                editor.putBoolean("group_guide", false).commit();
                groupGuideLayout.setVisibility(View.GONE);
            }
        });

        countdownImageOne = findViewById(R.id.group_anim_img1);
        countdownImageTwo = findViewById(R.id.group_anim_img2);
        countdownViewA = findViewById(R.id.cc_dialog_exit_group_root);
        bottomBarView = findViewById(R.id.cc_dialog_enter_group_root);

    }

    /**
     * Hides the doc menu while perspective mode is on and shows it otherwise.
     */
    protected class DocMenuCallback implements RosterToggleListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuCallback() {
        }

        @Override
        public void onRosterToggled(boolean perspectiveModeOn) {
            if (PatchProxy.proxy(new Object[]{new Byte(perspectiveModeOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // docMenuView can still be null if the tool bar calls back before initView assigns it.
            if (docMenuView != null) {
                docMenuView.setVisibility(perspectiveModeOn ? View.GONE : View.VISIBLE);
            }
        }
    }

}
