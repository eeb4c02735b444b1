/*
 * Drives the top status bar of a meeting room: it inflates its own layout, routes clicks on the
 * mode selector, network icon and exit icon to onClick, and forwards most public calls to the
 * embedded CCMeetingToolBarView, usually behind a null check. Elapsed live time is shown by a
 * Handler loop that posts timerRunnable once a second; onLiveStarted starts it when the room
 * client reports a live room, and onLiveStopped or release stop it. Mode picks (1 grid, 2 speaker,
 * anything else document) update the icons and are reported through StatusChangeListener, which
 * also receives exit and change-to-audience requests. Every constructor runs initView, so all
 * child views and the network popup exist before any public method is called.
 */
package com.bokecc.room.drag.view.meeting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.interact.RequestHelpInputView;
import com.bokecc.room.drag.view.interact.RequestHelpPresenter;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.Count;

import java.util.concurrent.TimeUnit;

public class CCMeetingStatusView extends FrameLayout implements View.OnClickListener {
    private PopupWindow networkPopupWindow;
    private ImageView roomStatusIcon;
    private View showLayout;
    private TextView preStatusText;
    private TextView groupTitleTimeText;
    private View timeDesView;
    private TextView roomTypeText;
    private ImageView roomTypeIcon;
    private View selectModeLayout;
    private ImageView sudokuModeIcon;
    private View sudokuLayout;
    private ImageView mainVideoModeIcon;
    private View mainVideoLayout;
    private ImageView whiteBoardModeIcon;
    private View whiteBoardLayout;
    private View networkStatusLayout;
    private TextView networkStatusText;
    private TextView packetLossText;
    private TextView delayText;
    private TextView networkText;
    /**
     * Current layout mode; the default 1 is the grid mode in setSelectMeetingType, and
     * setMeetingType overwrites it.
     */
    private int meetingType = 1;
    private TextView startTimeText;
    private View roomTypeLayout;
    private ImageView exitRoomIcon;
    private TextView groupTitleText;
    private View groupTitleTimeLayout;
    private String time;
    private View rootView;
    private boolean preStatus;
    private CCMeetingToolBarView toolBarView;
    /**
     * Created on the thread that builds the view, so the timer ticks run on that thread; release
     * sets it to null, after which startTimer must not be called again.
     */
    private Handler handler = new Handler();
    /**
     * Guards against posting timerRunnable twice; only startTimer sets it and only stopTimer
     * clears it.
     */
    private boolean timerRunning = false;
    /**
     * Start of the live session in milliseconds, parsed from the room client's live time; while it
     * is 0 or below, updateTimeText writes nothing.
     */
    private long liveStartTime;
    /**
     * Reschedules itself one second later on each run; checking the flag first ends the loop even
     * when a run was already queued as stopTimer cleared it.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                return;
            }
            updateTimeText();
            handler.postDelayed(this, 1000);
        }
    };
    private View groupTitleLayout;
    private RequestHelpInputView requestHelpInputView;
    private StatusChangeListener statusChangeListener;

    public CCMeetingStatusView(Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CCMeetingStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void startTimer() {
        // A running timer or an unknown start time only refreshes the text once. Otherwise the
        // first tick is posted one second out, so the label changes about a second after the
        // start.
        if (timerRunning || liveStartTime <= 0) {
            updateTimeText();
        } else {
            timerRunning = true;
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    private void stopTimer() {
        // Removing the callback keeps the queued tick from firing; clearing the flag also stops a
        // run that is already executing from rescheduling.
        if (timerRunning) {
            timerRunning = false;
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Inflates the layout into this FrameLayout and wires the request-help flow. The tool bar's
     * request-help click opens the input view, and a commit from that view sends the text back to
     * the tool bar. initNetworkPopup runs last so the popup exists before the status icon can be
     * tapped.
     */
    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.cc_view_meeting_status, null);
        addView(rootView);
        groupTitleLayout = rootView.findViewById(R.id.ll_group_title);
        groupTitleTimeLayout = rootView.findViewById(R.id.ll_group_title_time);
        timeDesView = rootView.findViewById(R.id.time_des);
        groupTitleTimeText = rootView.findViewById(R.id.tv_group_title_time);
        groupTitleText = rootView.findViewById(R.id.group_title);
        requestHelpInputView = rootView.findViewById(R.id.inputView);
        requestHelpInputView.setOnRequestHelpCommitListener(new RequestHelpInputView.CommitListener() {
            @Override
            public void onCommit(String text) {
                // The typed request-help text goes back to the tool bar, which owns the
                // request-help state.
                toolBarView.setRequestHelpContent(text);
            }
        });
        preStatusText = rootView.findViewById(R.id.tv_pre_status);
        startTimeText = rootView.findViewById(R.id.tv_start_time);
        toolBarView = rootView.findViewById(R.id.meeting_tool_bar);
        toolBarView.setOnClickRequestHelpListener(new RequestHelpPresenter.RequestHelpListener() {
            @Override
            public void showHint(String text) {
                toolBarView.setRequestHelpStatus(text);
            }

            @Override
            public void onRequestHelpClick() {
                requestHelpInputView.setVisibility(VISIBLE);
            }

            @Override
            public void onRequestHelpSucceeded() {
                toolBarView.showCancelHandUpTip();
            }
        });
        // The tool bar's switch to audience is passed up only when a StatusChangeListener is set;
        // otherwise it is dropped.
        toolBarView.setOnCLickToolBarListener(new CCMeetingToolBarView.ToolBarListener() {
            @Override
            public void changeToAudience() {
                if (statusChangeListener != null) {
                    statusChangeListener.changeToAudience();
                }
            }
        });
        showLayout = rootView.findViewById(R.id.rl_show);

        selectModeLayout = rootView.findViewById(R.id.ll_select_mode);
        roomStatusIcon = rootView.findViewById(R.id.iv_room_status);
        roomTypeLayout = rootView.findViewById(R.id.ll_room_type);
        // The room-type row, the three mode rows, the network icon and the exit icon all send
        // their clicks to onClick, which tells them apart by view id.
        roomTypeLayout.setOnClickListener(this);
        roomTypeText = rootView.findViewById(R.id.tv_room_type);
        roomTypeIcon = rootView.findViewById(R.id.iv_room_type);
        exitRoomIcon = rootView.findViewById(R.id.iv_exit_room);
        sudokuModeIcon = rootView.findViewById(R.id.iv_sudoku_mode);
        mainVideoModeIcon = rootView.findViewById(R.id.iv_main_video_mode);
        whiteBoardModeIcon = rootView.findViewById(R.id.iv_white_board_mode);

        mainVideoLayout = rootView.findViewById(R.id.ll_main_video);
        sudokuLayout = rootView.findViewById(R.id.ll_sudoku);
        whiteBoardLayout = rootView.findViewById(R.id.ll_white_board);
        sudokuLayout.setOnClickListener(this);
        mainVideoLayout.setOnClickListener(this);
        whiteBoardLayout.setOnClickListener(this);
        roomStatusIcon.setOnClickListener(this);
        exitRoomIcon.setOnClickListener(this);

        initNetworkPopup();
    }

    /**
     * 更新直播时间
     */
    private void updateTimeText() {
        if (liveStartTime > 0) {
            // Example: 3,725,000 ms elapsed gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
            // seconds, so "01:02:05". Hours are not wrapped at 24, so 90,000,000 ms gives
            // "25:00:00".
            long time = Tools.getCurrentTimeMillis() - liveStartTime;
            String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(time),
                    TimeUnit.MILLISECONDS.toMinutes(time) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                    TimeUnit.MILLISECONDS.toSeconds(time) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
            startTimeText.setText(hms);
        }
    }

    // 重置模式图标
    private void resetModeIcons() {
        // All three icons are set to unselected first, so only the mode chosen next shows as
        // selected.
        sudokuModeIcon.setBackgroundResource(R.mipmap.sudoku_mode_unselect);
        mainVideoModeIcon.setBackgroundResource(R.mipmap.main_video_unselect);
        whiteBoardModeIcon.setBackgroundResource(R.mipmap.white_board_unselect);
    }

    private void initNetworkPopup() {
        // The popup content is inflated once here and reused. The network text views it holds are
        // the ones updateNetworkStatus writes to.
        networkPopupWindow = new PopupWindow(getContext());
        View view = View.inflate(getContext(), R.layout.cc_layout_net_work_popupwindow, null);
        networkStatusLayout = view.findViewById(R.id.ll_network_status);
        networkStatusText = view.findViewById(R.id.tv_network_status);
        packetLossText = view.findViewById(R.id.tv_packet_loss);
        delayText = view.findViewById(R.id.tv_delay);
        networkText = view.findViewById(R.id.tv_network);
        networkPopupWindow.setContentView(view);
    }

    /**
     * 根据模式类型更新UI
     *
     * @param meetingType
     */
    private void setSelectMeetingType(int meetingType) {
        // Mode 1 shows the grid label "宫格视图", mode 2 the speaker label "演讲者视图", and any other
        // value falls through to the document label "文档视图".
        resetModeIcons();
        if (meetingType == 1) {
            roomTypeText.setText("宫格视图");
            roomTypeIcon.setBackgroundResource(R.mipmap.icon_sudoku_mode);
            sudokuModeIcon.setBackgroundResource(R.mipmap.sudoku_mode_select);
        } else if (meetingType == 2) {
            roomTypeText.setText("演讲者视图");
            roomTypeIcon.setBackgroundResource(R.mipmap.icon_main_video_mode);
            mainVideoModeIcon.setBackgroundResource(R.mipmap.main_video_select);
        } else {
            roomTypeText.setText("文档视图");
            roomTypeIcon.setBackgroundResource(R.mipmap.icon_white_board_mode);
            whiteBoardModeIcon.setBackgroundResource(R.mipmap.white_board_select);
        }
    }

    /**
     * 设置禁言权限或者取消禁言
     *
     * @param flag
     */
    public void setToolBarFlag(boolean flag) {
        if (toolBarView != null) {
            // Forwards the mute flag to the tool bar's chat switch.
            toolBarView.setChatEnabled(flag);
        }
    }

    /**
     * 重置工具栏
     */
    public void onLiveStopped() {
        // The timer is stopped before the label is blanked, so a queued tick cannot write the time
        // back afterwards.
        stopTimer();
        updateTimeText();
        startTimeText.setText("");
        if (toolBarView != null) {
            // Tool bar controls are disabled when the live session ends.
            toolBarView.disableControls();
        }
    }

    /**
     * 开始直播，设置直播UI组件样式
     */
    public void onLiveStarted() {
        try {
            // Runs only when the client reports a live room. If getLiveTime is not a number, or
            // any other exception occurs, the error is printed and neither the timer nor the
            // controls change. A second call only replaces liveStartTime and refreshes the label,
            // because the timer is already running.
            if (CCAtlasClient.getInstance().isRoomLive()) {
                liveStartTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                startTimer();
                // Controls are enabled even when the parsed start time is 0 or below; then
                // startTimer writes no time.
                toolBarView.enableControls();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置用户列表点击
     * @param flag
     */
    public void setToolBarOption(boolean flag) {
        if (toolBarView != null) {
            toolBarView.setUserListEnabled(flag);
        }
    }

    /***
     * 设置布局
     * @param flag
     */
    public void setLiveLayout(boolean flag) {
        // True hides the start time with GONE and the prep label with INVISIBLE, which keeps the
        // prep label's space, and shows the group title. False does the reverse. Request-help
        // visibility follows the same flag.
        toolBarView.setRequestHelpVisible(flag);
        if (flag) {
            startTimeText.setVisibility(GONE);
            preStatusText.setVisibility(INVISIBLE);
            groupTitleLayout.setVisibility(VISIBLE);
        } else {
            preStatusText.setVisibility(VISIBLE);
            startTimeText.setVisibility(VISIBLE);
            groupTitleLayout.setVisibility(GONE);
        }
    }

    /***
     * 设置倒计时可见
     * @param flag
     */
    public void setGroupTimeVisible(boolean flag) {
        // The countdown row and its description label are always shown or hidden together.
        if (flag) {
            groupTitleTimeLayout.setVisibility(VISIBLE);
            timeDesView.setVisibility(VISIBLE);
        } else {
            groupTitleTimeLayout.setVisibility(GONE);
            timeDesView.setVisibility(GONE);
        }
    }

    /***
     * 更新连麦状态
     * @param success
     */
    public void updateSpeakState(boolean success) {
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        // The audience layout is shown only after a successful speak change while the room's
        // interact settings report audience speaking as 1; in every other case nothing happens.
        if (success && interactBean.getAudienceSpeak() == 1) {
            toolBarView.showAudienceLayout();
        }
    }

    /**
     * 初始化数据
     */
    public void initToolBar(Activity activity, boolean isLiveRoom, MenuStateProvider menuStateProvider, RosterToggleListener rosterListener, UserListCheck userListCheck,
                            ChatView.ChatPanelListener chatPanelListener, ChatView.UserSelectListener userSelectListener) {
        if (toolBarView != null) {
            // Hands every callback to the tool bar, which owns the menus, roster and chat panels.
            toolBarView.initListeners(activity, isLiveRoom, menuStateProvider, rosterListener, userListCheck, chatPanelListener, userSelectListener);
        }
    }

    public void setGroupTimeBackground(Drawable drawable) {
        groupTitleTimeLayout.setBackground(drawable);
    }

    /**
     * 更新计数
     *
     * @param count
     */
    public void updateCount(Count count) {
        if (toolBarView != null) {
            toolBarView.updateCount(count);
        }
    }

    public void setRoomNotice(String userId) {
        if (toolBarView != null) {
            // Despite the method name, this only removes the given user id from the tool bar.
            toolBarView.removeUser(userId);
        }
    }

    public void setGroupTimeText(String text) {
        groupTitleTimeText.setText(text);
    }

    /***
     * 添加消息
     * @param chatEntity
     */
    public void addChatMessage(ChatEntity chatEntity) {
        if (toolBarView != null) {
            toolBarView.addChatMessage(chatEntity);
        }
    }

    /***
     * 添加信息
     * @param uId
     * @param uName
     * @param isSelf
     */
    public void addSystemMessage(String uId, String uName, boolean isSelf, boolean isCancel) {
        // Passes a request-help entry to the tool bar; isCancel marks the request as withdrawn.
        toolBarView.updateRequestHelp(uId, uName, isSelf, isCancel);
    }

    public void release() {
        // The timer is stopped before the handler is nulled, because stopTimer needs the handler
        // to remove the queued tick.
        stopTimer();
        handler = null;
        // The popup is dismissed only if it is showing; the tool bar then releases its own
        // resources.
        if (networkPopupWindow != null && networkPopupWindow.isShowing()) {
            networkPopupWindow.dismiss();
        }
        if (toolBarView != null) {
            toolBarView.release();
        }
    }

    /***
     * 设置网络状态
     * @param level 网络等级
     * @param delay
     * @param pkl
     */
    public void updateNetworkStatus(int level, int delay, int pkl) {
        String status = Tools.getString(R.string.cc_saas_excellent);
        String networkStatus = Tools.getString(R.string.cc_saas_meeting_network_status);
        // Level 0 is excellent, 1 or 2 good, and 3 poor. Any other level keeps the default
        // excellent text but leaves the icon as it was.
        switch (level) {
            case 0:
                status = Tools.getString(R.string.cc_saas_excellent);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_excellent);
                break;
            case 1:
            case 2:
                status = Tools.getString(R.string.cc_saas_good);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_good);
                break;
            case 3:
                status = Tools.getString(R.string.cc_saas_poor);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_bad);
                break;
        }
        // The network status resource is used as a format string with the status word as its one
        // argument.
        networkStatus = String.format(networkStatus, status);
        networkStatusText.setText(networkStatus);
        networkText.setText(status);
        // Example: delay 35 and packet loss 2 show "35ms" and "2"; the loss is shown without a
        // unit.
        delayText.setText(delay + "ms");
        packetLossText.setText(String.valueOf(pkl));
    }

    /***
     * 暂停时调用
     */
    public void onPause() {
        if (toolBarView != null) {
            // Forwarded so the tool bar can react when the host pauses.
            toolBarView.onPause();
        }
    }

    /**
     * 更新用户状态
     */
    public void setUserStatus(String uId, boolean status) {
        if (toolBarView != null) {
            toolBarView.setUserStatus(uId, status);
        }
    }

    /***
     * 设置举手模式
     * @param flag
     */
    public void setHostMode(boolean flag, boolean limit) {
        toolBarView.setHostMode(flag, limit);
    }

    /***
     * 更新用户列表
     */
    public void resetUserList() {
        if (toolBarView != null) {
            toolBarView.resetUserList();
        }
    }

    /**
     * 清空用户列表
     */
    public void clearUserList() {
        if (toolBarView != null) {
            toolBarView.clearUserList();
        }
    }

    /**
     * 更新自动取消举手时间
     */
    public void startHandUpCountdown() {
        if (toolBarView != null) {
            toolBarView.startHandUpCountdown();
        }
    }

    /***
     * 改变舞台模式
     */
    public void onClickChangeMode() {
        // Toggles the show area, and the tool bar hides with it. The log says "open" when the area
        // is hidden and "close" when it is shown again.
        if (showLayout.getVisibility() == VISIBLE) {
            showLayout.setVisibility(GONE);
            toolBarView.setHideToolBar(true);
            Tools.log("onClickChangeMode open");
        } else {
            showLayout.setVisibility(VISIBLE);
            toolBarView.setHideToolBar(false);
            Tools.log("onClickChangeMode close");
        }
    }

    public void resetPanels() {
        if (toolBarView != null) {
            toolBarView.resetPanels();
        }
    }

    public void refreshUserList() {
        if (toolBarView != null) {
            toolBarView.refreshUserList();
        }
    }

    /**
     * 注册消息监听
     *
     * @param chatListener
     */
    public void setChatListener(ChatView.OperationListener chatListener) {
        if (toolBarView != null) {
            toolBarView.setChatListener(chatListener);
        }
    }

    /***
     * 设置轮询
     * @param cycle
     */
    public void setCycleLiveStats(boolean cycle) {
        if (toolBarView != null) {
            toolBarView.setCycleLiveStats(cycle);
        }
    }

    /***
     * 设置分组名称
     * @param groupName
     */
    public void setGroupName(String groupName) {
        // The group name is placed after the "当前所在分组：" prefix; String.format renders a null name
        // as "null".
        groupTitleText.setText(String.format("当前所在分组：%s", groupName));
    }

    /***
     * 设置类型
     * @param meetingType
     */
    public void setMeetingType(int meetingType) {
        // The room id label is looked up and refreshed from the room client on each call. Unlike a
        // click on a mode row, this sets the mode without calling onModeChanged, so the listener
        // is not called back for a mode it supplied.
        String id = String.format(getResources().getString(R.string.cc_saas_meeting_room_id), CCAtlasClient.getInstance().getRoomId());
        TextView roomIdText = rootView.findViewById(R.id.tv_room_id);
        roomIdText.setText(id);
        this.meetingType = meetingType;
        setSelectMeetingType(this.meetingType);
    }

    /**
     * 设置麦克风按钮状态
     *
     * @param status
     */
    public void setMicClickStatus(boolean status) {
        if (toolBarView != null) {
            toolBarView.setMicClickStatus(status);
        }
    }

    public void setCameraDisable(boolean flag) {
        toolBarView.setCameraDisable(flag);
    }

    public void setMicDisable(boolean flag) {
        toolBarView.setMicDisable(flag);
    }

    /**
     * 设置麦克风当前状态
     *
     * @param status
     */
    public void setMicStatus(boolean status) {
        if (toolBarView != null) {
            toolBarView.setMicStatus(status);
        }
    }

    /**
     * 设置摄像头状态
     *
     * @param status
     */
    public void setCameraStatus(boolean status) {
        toolBarView.setCameraStatus(status);
    }

    public void setOnStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * 设置用户名称和用户Id
     * @param uId
     * @param uName
     */
    public void setRequestHelpInfo(String uId, String uName) {
        toolBarView.setRequestHelpInfo(uId, uName);
    }

    /**
     * 设置准备状态
     *
     * @param preStatus
     */
    public void setPreStatus(boolean preStatus) {
        // The flag is stored and also passed to the tool bar. Prep mode on enables the tool bar
        // controls and shows the "准备模式ON" label; off disables them and shows "准备模式OFF".
        this.preStatus = preStatus;
        toolBarView.setIsPreStatus(preStatus);
        if (preStatus) {
            toolBarView.enableControls();
            preStatusText.setText("准备模式ON");
            preStatusText.setBackground(getContext().getResources().getDrawable(R.drawable.cc_radius_4dp_bg_ff842f));
        } else {
            toolBarView.disableControls();
            preStatusText.setText("准备模式OFF");
            preStatusText.setBackground(getContext().getResources().getDrawable(R.drawable.cc_radius_4dp_bg_1cffffff));
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (toolBarView != null) {
            toolBarView.initData();
        }
    }

    @Override
    public void onClick(View view) {
        // The first click on the room-type row opens the mode selector and returns. When the
        // selector is already visible, the click falls through to the last line and closes it, so
        // the row toggles the selector.
        if (view.getId() == R.id.ll_room_type) {
            // 显示模式选择Layout
            if (selectModeLayout.getVisibility() != VISIBLE) {
                selectModeLayout.setVisibility(VISIBLE);
                return;
            }
        } else if (view.getId() == R.id.ll_sudoku) {
            // 设置宫格视图
            setSelectMeetingType(1);
            if (statusChangeListener != null) {
                statusChangeListener.onModeChanged(1);
            }
        } else if (view.getId() == R.id.ll_main_video) {
            // 设置演讲者视图
            setSelectMeetingType(2);
            if (statusChangeListener != null) {
                statusChangeListener.onModeChanged(2);
            }
        } else if (view.getId() == R.id.ll_white_board) {
            // 设置文档视图
            setSelectMeetingType(3);
            if (statusChangeListener != null) {
                statusChangeListener.onModeChanged(3);
            }
        } else if (view.getId() == R.id.iv_room_status) {
            // 显示网络状态Layout
            if (networkPopupWindow.isShowing()) {
                networkPopupWindow.dismiss();
            } else {
                networkPopupWindow.showAsDropDown(roomStatusIcon, -Tools.dipToPixel(4.0F), Tools.dipToPixel(14.0F));
            }
            return;
        } else if (view.getId() == R.id.iv_exit_room) {
            if (statusChangeListener != null) {
                // Exiting is left entirely to the listener; with no listener set the click does
                // nothing.
                statusChangeListener.exitRoom();
            }
            return;
        } else {
            return;
        }
        // Reached only from the three mode rows or from the room-type row while the selector is
        // visible.
        selectModeLayout.setVisibility(GONE);
    }


    /**
     * 设置听课人数 --> 观众人数
     */
    public void setAuditorNumNum(int auditorNum) {
        if (toolBarView != null) {
            // Forwards the audience count to the tool bar.
            toolBarView.setAuditorNumNum(auditorNum);
        }
    }

    /**
     * 设置老师权限
     *
     * @param userListRole
     */
    public void setUserListRole(int userListRole) {
        if (toolBarView != null) {
            // Forwards the role value that sets the user-list permissions to the tool bar.
            toolBarView.setUserListRole(userListRole);
        }
    }

    /**
     * Callbacks from this bar to its host. onModeChanged receives 1, 2 or 3 from the mode rows,
     * exitRoom fires from the exit icon, and changeToAudience is relayed from the tool bar. Each
     * call site checks for null, so setting a listener is optional.
     */
    public interface StatusChangeListener {
        void onModeChanged(int mode);

        void exitRoom();

        void changeToAudience();
    }
}
