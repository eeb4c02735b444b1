package com.bokecc.room.drag.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRushAnswerView;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.interact.RequestHelpView;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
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
 * Abstract base for the document and whiteboard room screen. classType picks the layout: 1 builds
 * the 1v1 views (menuLeftView, simpleChatView), 0 builds the 1vN views (menuView, docMenuView).
 * Fields that belong to the other layout stay null, so code shared by both must null-check them.
 */
public abstract class DocRoomActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View contentView;
    protected TextView statusText;
    private int docOffset;
    protected TextView bottomText;
    private RelativeLayout rootLayout;
    protected CCTopView topView;
    protected CCPipView pipView;
    /* 1v1布局的变量 */
    protected MenuLeftView menuLeftView;
    protected CCBoardViewGroup boardView;
    /* 涂鸦层 */
    protected LitterBoardDrawView litterBoardDrawView;
    // 学员端进入白板邀请
    protected RequestHelpView requestHelpView;
    // 选组view
    protected CCSelectGroupView selectGroupView;
    // 上课倒计时
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected TextView groupTitleTime;
    // 分组上课提示框
    protected CLassRemindGroupView classRemindGroupView;
    protected SimpleChatView simpleChatView;

    private boolean bleConnecting;
    private BleDevice mBleDevice;
    // 尺寸相关数据
    protected int boardLeftMargin;
    protected int boardMarginTop;
    protected int boardWidth2;
    protected int boardHeight2;
    protected int boardBaseTop;

    protected RollDiceView rollDiceView;
    // 点赞数量显示
    protected CupView cupView;
    // 白板聊天区域
    protected CCBoardChatView boardChatView;
    // 答题卡
    protected CCRushAnswerView rushAnswerView;

    protected InteractDialogController interactView;
    protected ImageView backgroundImage;
    private boolean chatMessageReceived;
    private boolean boardZoomed;
    private CCSmartPenDialog smartPenDialog;

    protected JoinGroupDialog groupDialog;
    protected JoinGroupDialog.GroupDialogListener groupDialogListener;
    protected CCFeedBackView feedBackView;
    protected CCGroupBean groupBean;
    protected View groupViewC;
    protected CountdownHelper groupHelper;
    private View countdownLayoutA;
    private View countdownLayoutB;
    private ImageView countdownImageOne;
    private ImageView countdownImageTwo;
    protected ImageView groupLoadingAnim;
    protected LinearLayout groupLoadingRoot;
    protected TextView groupLoadingText;
    protected ImageView groupButton;
    protected LinearLayout groupGuideLayout;
    protected TextView groupTitle;
    /**
     * Set by onMicChange and read back through isMicOpen, so it tracks the microphone, not video.
     */
    protected boolean isVideoEnabled = false; // 声音是否开着
    protected boolean cameraEnabled = false; // 摄像头
    /**
     * Written by onMirrorChange and also read by onSwitchCamera when it restores mirroring on the
     * front camera.
     */
    protected boolean isChatEnabled = true; // 镜像
    /**
     * Written by onSwitchCamera and reported by isFrontCamera. It starts true, so the front camera
     * is assumed at startup.
     */
    protected boolean isRushEnabled = true; // 前后摄像头切换
    private CCLowBatteryDialog lowBatteryDialog;


    protected MenuView menuView;
    protected DocMenuView docMenuView;
    protected int userRole;
    protected int classType = 0;
    private UserListCheck userListListener;
    public ChatView.ChatListener chatListener2;
    public ChatView.ChatStateListener chatListenerSecond;

    private interface DocPagesCallback {
        void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> pages);

        void onPagesFailed();
    }

    private interface DocPagesResultCallback {
        void onPagesResult(JSONArray array, ArrayList<DocPageInfo> pages);

        void onPagesError();
    }

    // 1vN 课堂里切换文档菜单的显示
    protected class DocMenuVisibilityHandler implements RosterToggleListener {

        public DocMenuVisibilityHandler() {}

        /**
         * Acts only in 1vN rooms (classType 0). The null check is needed because docMenuView is
         * only assigned in the classType 0 branch of initView.
         */
        @Override
        public void onToggle(boolean hideDocMenu) {
            if (classType == 0) {
                if (docMenuView != null) {
                    docMenuView.setVisibility(hideDocMenu ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * classType must be set before this runs. Its default is 0, so a subclass that sets it later
     * gets the 1vN layout. The room layout is added below before the later findViewById calls, so
     * views it contains can be found.
     */
    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cc_room_root_layout);
        // 评价
        feedBackView = (CCFeedBackView) findViewById(R.id.feedback_view);
        feedBackView.setFeedbackViewListener(new CCFeedBackView.FeedbackViewListener() {
            @Override
            public void onRequestPermission() {
                MeetingRoomPermissions.requestAudioPermission(DocRoomActivity.this);
            }

            @Override
            public void onStartActivity(Intent intent) {
                // The result comes back through onActivityResult with request code 112.
                startActivityForResult(intent, 112);
            }
        });
        // 举手白板
        requestHelpView = (RequestHelpView) findViewById(R.id.requestHelpView);

        /* 初始化选组空间 上课提示框 上课倒计时布局 关闭按钮*/
        selectGroupView = (CCSelectGroupView) findViewById(R.id.select_group_view); // 选组布局
        groupTitleLayout = findViewById(R.id.ll_group_title); // 我的组号
        groupTitleTimeLayout = findViewById(R.id.ll_group_title_time); // 上课还有 。。。
        groupTitleTime = (TextView) findViewById(R.id.tv_group_title_time);
        // 分组上课提示框
        classRemindGroupView = (CLassRemindGroupView) findViewById(R.id.cc_remind_view);
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.CloseListener() {
            @Override
            public void onClose() {
                // This runs only after a close click, and groupHelper is assigned just below, so
                // it is not null by then.
                groupHelper.setRunning(true); // 倒计时开始
            }
        });
        groupViewC = findViewById(R.id.time_des);
        groupHelper = new CountdownHelper(); // 倒计时

        // 初始化涂鸦层
        litterBoardDrawView = (LitterBoardDrawView) findViewById(R.id.litter_white_board);
        Tools.log("litterBoardDrawView", "mAccountId = " + userAccount + "," + "is_main = " + isGroupStart + ",mRoomid = " + roomId);

        litterBoardDrawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                MeetingRoomPermissions.requestMediaPermission(DocRoomActivity.this);
            }
        });
        // 白板视频布局真正容器
        ViewGroup boardLayout = findViewById(R.id.cc_activity_room_board_fl);
        // Only one of the two layouts is inflated. Views from the other layout will not exist.
        if (classType == 1) {
            boardLayout.addView(getLayoutInflater().inflate(R.layout.cc_activity_room_1v1_layout, null));
        } else {
            boardLayout.addView(getLayoutInflater().inflate(R.layout.cc_activity_room_1vn_layout, null));
        }
        rushAnswerView = (CCRushAnswerView) findViewById(R.id.rush_answer);
        // 初始化顶端布局View
        topView = (CCTopView) findViewById(R.id.cc_activity_room_top_video_view);
        topView.setRoomType(roomType);
        topView.setup(roomType, new VideoAdapter.OnUpMaiListener() {
            @Override
            public void onUpMai() {
                // Going on mic triggers onRoomReady. Going off mic does nothing here.
                onRoomReady();
            }

            @Override
            public void onDownMai() {
            }

        });

        pipView = (CCPipView) findViewById(R.id.cc_activity_room_pip_view);
        // 初始化右侧弹窗交互布局
        interactView = new InteractDialogController(this, classType);
        // 背景图片
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        contentView = findViewById(R.id.student_room_status_tip);
        statusText = (TextView) findViewById(R.id.student_room_status_tip_tv);
        if (roomType == 4) {
            statusText.setText(Tools.getString(R.string.no_meeting_tip));
        }

        cupView = (CupView) findViewById(R.id.room_cup_view);
        rollDiceView = (RollDiceView) findViewById(R.id.roll_dice_view);

        boardChatView = (CCBoardChatView) findViewById(R.id.boardChatView);
        boardChatView.setRoomType(roomType);
        if (classType == 1) {
            boardChatView.setVisibility(View.GONE);
        } else {
            boardChatView.setVisibility(View.VISIBLE);
        }
        boardView = (CCBoardViewGroup) findViewById(R.id.cc_activity_room_board_view);
        DragUtils.setRoundOutline(boardView, 5);
        boardView.setOnZoomClickListener(new CCBoardViewGroup.ZoomListener() {
            // Records the zoom state, moves the vote panel and resizes the board. The chat is
            // hidden only if it is visible and shown only if it is gone, so nothing else is
            // toggled. In 1vN rooms, zooming out returns early after moving the vote panel. The
            // board keeps its current size and layout params in that case.
            @Override
            public void onZoomChange(boolean isZoom, int leftMargin, int topMargin) {
                boardZoomed = isZoom;
                LinearLayout.LayoutParams lp;
                if (isZoom) {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.VISIBLE) {
                        simpleChatView.setVisibility(View.GONE);
                    }
                    // The horizontal vote margin is the board's left margin plus 4dp. For example,
                    // leftMargin 20px at density 2 gives 20 + 8 = 28px.
                    interactView.setVoteMargins(Tools.dipToPixel(4.0F) + leftMargin, leftMargin, topMargin);

                    // 白板和视频布局 在放大逻辑里设置大小，以及位置
                    boardView.setSize(boardWidth2, boardHeight2);
                    lp = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                    lp.leftMargin = boardLeftMargin;
                    lp.topMargin = boardBaseTop;
                } else {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.GONE) {
                        simpleChatView.setVisibility(View.VISIBLE);
                    }
                    if (classType != 1) {
                        interactView.setVoteMargins(docOffset, docOffset, topView.getTopVideoHeight());
                        return;
                    }
                    interactView.setVoteMargins(boardLeftMargin, boardLeftMargin + boardMarginTop, Tools.dipToPixel(4.0F));

                    boardView.setSize(boardWidth2, boardHeight2);
                    lp = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                    lp.leftMargin = boardLeftMargin;
                    // On 1v1 zoom-out the board sits 38dp lower than when zoomed. For example,
                    // boardBaseTop 100px at density 2 gives 100 + 76 = 176px.
                    lp.topMargin = boardBaseTop + DensityUtil.dp2px(baseActivity, 38.0F);
                }
                boardView.setLayoutParams(lp);
            }
        });
        boardView.setStreamViewRoomType(roomType);
        // A snapshot of userRole at init time. The authority flags passed below do not follow
        // later changes to userRole.
        final int role = userRole;
        MenuStateProvider menuStateProvider = new MenuStateProvider() {
            // Returns 0 when the room is not live. It also returns 0 when the live time cannot be
            // parsed, because Long.parseLong throws on null or non-numeric text and the exception
            // is caught.
            @Override
            public long getLiveTime() {
                try {
                    if (atlasClient.isRoomLive()) {
                        return Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
                return 0;
            }

            // Returns an empty string rather than null when there is no room yet.
            @Override
            public String getRoomName() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomName();
                }
                return "";
            }

            @Override
            public void onStartClass() {
                onCourseStart();
            }

            @Override
            public void onCameraChange(boolean isUp) {
                if (isUp) {
                    atlasClient.enableVideo(true);
                    cameraEnabled = true;
                    CCYktLogManager.openCameraLog();// 摄像头打开日志
                } else {
                    atlasClient.disableVideo(true);
                    cameraEnabled = false;
                    CCYktLogManager.closeCameraLog();// 摄像头回收日志
                }
            }

            @Override
            public boolean isCameraOpen() {
                return cameraEnabled;
            }

            @Override
            public void onMicChange(boolean isUp) {
                if (isUp) {
                    atlasClient.enableAudio(true);
                    isVideoEnabled = true;
                    CCYktLogManager.openMicPhoneLog();// 开启麦克风日志
                } else {
                    atlasClient.disableAudio(true);
                    isVideoEnabled = false;
                    CCYktLogManager.closeMicPhoneLog();// 关闭麦克风日志
                }
            }

            // Mirroring is applied before the switch. Moving to the back camera always turns
            // mirroring off. Moving to the front camera restores the stored mirror choice.
            @Override
            public void onSwitchCamera(boolean isUp) {
                if (!isUp)
                    atlasClient.setLocalVideoMirror(false);
                else
                    atlasClient.setLocalVideoMirror(isChatEnabled);
                atlasClient.switchCamera();
                isRushEnabled = isUp;
            }

            @Override
            public void onMirrorChange(boolean isUp) {
                atlasClient.setLocalVideoMirror(isUp);
                isChatEnabled = isUp;
            }

            @Override
            public boolean isFrontCamera() {
                return isRushEnabled;
            }

            @Override
            public boolean isMicOpen() {
                return isVideoEnabled;
            }

            @Override
            public boolean isMirror() {
                return isChatEnabled;
            }


            // handUp is the current state, so true lowers the hand and false raises it. On
            // success, presenter mode becomes the opposite of the old state. The loading indicator
            // is dismissed on both success and failure, so it never stays up after a reply.
            @Override
            public void onHandsUp(final boolean handUp) {
                showLoading();
                CCAtlasClient client = CCAtlasClient.getInstance();
                if (handUp) {
                    client.handsDown(new HandsUpCallBack<Void>() {
                        @Override
                        public void onSuccess(Void obj) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.setPresenterMode(!handUp);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            DragUtils.showToast(msg);
                        }
                    });
                } else {
                    client.handsup(new HandsUpCallBack<Void>() {
                        @Override
                        public void onSuccess(Void obj) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.setPresenterMode(!handUp);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            DragUtils.showToast(msg);
                        }
                    });
                }
            }

            @Override
            public void onRefresh() {
                Tools.log(TAG, "主动点击刷新按钮");
                handDownAndUnpublish();
            }

            @Override
            public void onResetViews() {
                initViews();
            }

            @Override
            public void onShowFeedback() {
                feedBackView.showFeedback();
            }

            @Override
            public void onOpenFeedback() {
                feedBackView.openFeedback(DocRoomActivity.this);
            }

            // Returns an empty string rather than null when there is no room yet.
            @Override
            public String getRoomId() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomId();
                }
                return "";
            }
        };
        ChatView.OperationListener tempListener = new ChatView.OperationListener() {
            @Override
            public void onMessageSend() {
                // Both sending and receiving set the same flag, so it records any chat activity,
                // not only incoming messages.
                chatMessageReceived = true;
            }

            @Override
            public void onMessageReceive() {
                chatMessageReceived = true;
            }
        };
        ChatMenuCallback menuCallback = boardView.getDocMenuListener();
        // Roles 0 and 4 get teacher authority on the board and in the menus. Every other role does
        // not.
        boardView.setAuthTeacher(role == 0 || role == 4);
        if (classType == 1) {
            menuLeftView = findViewById(R.id.menu_view_left_1V1);
            menuLeftView.init(role == 0 || role == 4, menuStateProvider);
            menuLeftView.setMicClickStatus(true);
            menuLeftView.setRoomType(roomType);
            ChatView chatView = findViewById(R.id.menu_chat_view);
            chatView.setCloseEnable(true);
            simpleChatView = findViewById(R.id.simple_chat_view);
            simpleChatView.setChatView(chatView);
            simpleChatView.setVisibility(View.VISIBLE);
            simpleChatView.setChatListener(tempListener);
            menuLeftView.setVisibility(View.VISIBLE);
        } else if (classType == 0) {
            menuView = findViewById(R.id.menu_view_rl);
            menuView.setVisibility(View.VISIBLE);
            menuView.setRoomType(roomType);
            menuView.setUserListRole(userRole);
            menuView.init(baseActivity, role == 0 || role == 4, menuStateProvider, new DocMenuVisibilityHandler(), userListListener, chatListener2, chatListenerSecond);
            docMenuView = findViewById(R.id.menu_view_left);
            docMenuView.setVisibility(View.VISIBLE);
            docMenuView.init(baseActivity, role == 0 || role == 4, menuCallback);
            docMenuView.setListener(new DocMenuView.DocMenuViewListener() {
                // Type 3 is opened as a media document by id. Every other type switches to the
                // whiteboard. The doc list is re-enabled either way.
                @Override
                public void onDocClick(DocListBean docListBean) {
                    if (docListBean.getType() != 3) {
                        if (boardView != null) {
                            boardView.switchToWhiteboard(true, false);
                        }
                    } else {
                        if (boardView != null) {
                            boardView.openMediaDoc(null, docListBean.getId(), null, true);
                        }
                    }
                    docMenuView.setDocListEnabled(true);
                }

                @Override
                public void onMenuVisibilityChanged(boolean b) {
                }

                @Override
                public void onBoardPaint() {
                    setBoardPaintable(true);
                }

                @Override
                public void onBoardView() {
                    setBoardViewable(true);
                }
            });
            menuView.setChatListener(tempListener);
        }

        // The smart pen dialogs are only looked up for userRole 1. For any other role they stay
        // null.
        if (userRole == 1) {
            smartPenDialog = (CCSmartPenDialog) findViewById(R.id.smart_pen_view);
            lowBatteryDialog = (CCLowBatteryDialog) findViewById(R.id.smart_pen_low_battery_view);
            smartPenDialog.setListener(new CCSmartPenDialog.PenStateListener() {

                @Override
                public void onSearch() {
                    connectPen();
                }

                // Any connection still in progress is dropped before the new device is connected.
                // A failed disconnect is only logged, so the new connection is still attempted.
                @Override
                public void onDeviceClick(BleDevice bleDevice) {
                    if (bleConnecting) {
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                    connectBleDevice(bleDevice);
                }

                @Override
                public void onDisconnectClick() {
                    SPUtil spUtil = SPUtil.getIntsance();
                    spUtil.put("cc_ble_device_connect", "bleStr");
                    PenStreamManager.getInstance().disconnectDevice(mBleDevice);
                }

                // Disconnects only while a connection is marked in progress. The flag is cleared
                // first, so a failing disconnect still leaves it false.
                @Override
                public void onCancel() {
                    if (bleConnecting) {
                        bleConnecting = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }

                // Same rule as onCancel. Closing during a connection attempt aborts it and clears
                // the flag.
                @Override
                public void onClose() {
                    if (bleConnecting) {
                        bleConnecting = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }
            });
        }

        groupButton = (ImageView) findViewById(R.id.cc_group_button);
        groupButton.setVisibility(View.GONE);
        groupLoadingRoot = (LinearLayout) findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = (TextView) findViewById(R.id.group_loading_text);
        groupTitle = (TextView) findViewById(R.id.group_title);
        groupLoadingAnim = (ImageView) findViewById(R.id.group_loading_anim);
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only when group checking is 1 and group users exist. Any dialog already
                // showing is dismissed and replaced, so at most one is open.
                if (groupBean != null && groupBean.getCheckGroup() == 1 && groupBean.getCcGroupUser() != null) {
                    if (groupDialog != null && groupDialog.isShowing()) {
                        groupDialog.dismiss();
                    }
                    groupDialog = null;
                    groupDialog = new JoinGroupDialog(DocRoomActivity.this, groupBean.getGroupName(), groupDialogListener);
                    groupDialog.show();
                }
            }
        });
        groupGuideLayout = (LinearLayout) findViewById(R.id.cc_group_remind);
        bottomText = (TextView) findViewById(R.id.cc_group_guide_button);
        bottomText.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously. Storing false under "group_guide" keeps the guide
                // hidden on later visits, not just in this view.
                SharedPreferences.Editor editor = getSharedPreferences("com_bokecc_saas_roomui_sp", Context.MODE_PRIVATE).edit();
                editor.putBoolean("group_guide", false);
                editor.commit();
                groupGuideLayout.setVisibility(View.GONE);
            }
        });

        countdownImageOne = (ImageView) findViewById(R.id.group_anim_img1);
        countdownImageTwo = (ImageView) findViewById(R.id.group_anim_img2);
        countdownLayoutA = findViewById(R.id.cc_dialog_exit_group_root);
        countdownLayoutB = findViewById(R.id.cc_dialog_enter_group_root);
    }
}
