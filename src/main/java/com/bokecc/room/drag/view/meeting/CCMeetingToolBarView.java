/*
 * A floating meeting toolbar view that inflates its layout, wires the chat, member-list, hand-up,
 * camera, mic and settings controls, and exposes setters the host screen calls to push room state
 * in. User actions go outward through a MenuStateProvider (switch changes, leaving the room) and a
 * ToolBarListener (the audience button). Chat and member panels are driven through the embedded
 * ChatView and UserListView. Opening the chat panel, the member list or the setting layout hides
 * the other two. One Handler runs two hand-up countdowns that share the handUpCountdown field, and
 * until initListeners supplies the provider, switch changes only update the view.
 */
package com.bokecc.room.drag.view.meeting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.RaiseHandRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.interact.RequestHelpPresenter;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.menu.ToggleLabelDrawable;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.userlist.UserListView;
import com.bokecc.room.drag.view.widget.CCClickControlSwitch;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

/**
 * Acts as the OnClickListener for the fold arrows, camera, mic, hidden mic, setting and audience
 * views; the member, chat and hand-up controls use their own listeners.
 */
public class CCMeetingToolBarView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "CCMeetingToolBarView";

    /**
     * Same value as the literal 999 that updateChatBadge compares against before it shows "..." on
     * the badge.
     */
    public static final int MAX_BADGE_COUNT = 999;
    /**
     * Delay before the tip text shown by setRequestHelpVisible or showCancelHandUpTip is hidden
     * again.
     */
    public static final int TIP_HIDE_DELAY_MS = 3000;

    private View rootView;
    private TextView tipText;
    private LinearLayout audienceLayout;
    private View toolBarLayout;
    private View collapseArrow;
    private View expandArrow;
    /**
     * Large mic button shown while the toolbar is folded; a click toggles the mic like ll_mic, and
     * its image follows the mic state.
     */
    private View hideMicView;
    private View chatLayout;
    private View memberLayout;
    private View handUpLayout;
    private UserListView userListView;
    private ChatView chatView;
    /**
     * Unread chat counter shown on the chat button while the chat panel is closed.
     */
    private TextView chatBadge;
    private View cameraLayout;
    private View micLayout;
    private ImageView chatIcon;
    private ImageView memberIcon;
    private TextView handUpText;
    private ImageView cameraIcon;
    private ImageView micIcon;
    private View requestHelpLayout;
    private TextView requestHelpText;
    private RequestHelpPresenter requestHelpView;
    /**
     * Stored by initListeners and passed to the chat view each time the chat panel opens.
     */
    private boolean showMute;
    /**
     * Lets ensureRoomStarted accept actions before the room is live; set by initData and
     * setIsPreStatus.
     */
    private boolean isPreLive;
    /**
     * Receives switch changes and leave requests; it is null until initListeners runs and after
     * release, so every use is null-checked.
     */
    private MenuStateProvider menuListener;

    // 外观模式视图
    private View settingLayout;
    private ImageView settingIcon;
    private View mirrorLayout; // 镜像布局
    private View orientationLayout; // 摄像头翻转布局
    private View cameraSwitchLayout;
    private View micEnableLayout;
    private View exitButton;

    // 开关
    private CCClickControlSwitch micSwitch; // 麦克风开关
    private CCClickControlSwitch cameraSwitch; // 摄像头开关
    private CCClickControlSwitch mirrorSwitch; // 镜像开关
    private CCClickControlSwitch orientationSwitch; // 摄像头翻转开关
    private ToggleLabelDrawable micSwitchDrawable; // 麦克风
    private ToggleLabelDrawable cameraSwitchDrawable; // 摄像头
    private ToggleLabelDrawable orientationSwitchDrawable; // 摄像头翻转
    private ToggleLabelDrawable mirrorSwitchDrawable; // 镜像
    /**
     * Follows the orientation switch, where checked means front camera; the switch listeners and
     * setCameraStatus only bring the mirror row back while this is true.
     */
    private boolean isFrontCamera = true;
    /**
     * True only while the countdown started by releasing the hand-up button runs; while it is
     * true, further hand-up touches are ignored.
     */
    private boolean isHandUpActive = false;
    /**
     * Length of a hand-up countdown in one-second ticks.
     */
    private final int HAND_UP_SECONDS = 20;
    /**
     * Shared by both countdowns, tickRunnable, toggleHandUp and startHandUpCountdown.
     */
    private int handUpCountdown = 0;
    /**
     * Messages received while the chat panel was closed.
     */
    private int unreadChatCount = 0;
    private final long TICK_INTERVAL_MS = 1000;
    /**
     * Drives the display-only countdown started by startHandUpCountdown; every other message, such
     * as MSG_TICK, drives the countdown started by touch.
     */
    private final int MSG_COUNTDOWN_START = 1;
    private final int MSG_TICK = 2;

    /**
     * Hook used by onClick to close the member list and chat when the setting layout opens;
     * release sets it to null.
     */
    private PanelListener panelListener = new PanelListener() {
        @Override
        public void onPanelClosed() {}

        @Override
        public void resetPanels() {
            memberIcon.setImageResource(R.drawable.meeting_tools_member);
            userListView.setVisibility(GONE);
            chatIcon.setImageResource(R.drawable.meeting_tools_chat);
            chatView.setVisibility(GONE);
        }
    };
    /**
     * Bound to the looper of the thread that builds the view; both countdowns post to it, so their
     * steps are handled one at a time on that looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The display-only countdown shows the current value and then decrements it. From 20
            // it shows 20 down to 1; on the 21st message, about 20 s in, the value drops to -1 and
            // the plain hand-up icon returns.
            if (msg.what == MSG_COUNTDOWN_START) {
                // 每秒刷新一次举手倒计时，结束后恢复举手图标
                handUpText.setBackgroundResource(R.mipmap.left_menu_handup_bg);
                handUpText.setText(String.valueOf(handUpCountdown));
                handUpCountdown--;
                if (handUpCountdown >= 0) {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN_START, TICK_INTERVAL_MS);
                } else {
                    handUpText.setText("");
                    handUpText.setBackgroundResource(R.mipmap.icon_meeting_hand_up);
                }
                return;
            }
            // tickRunnable decrements before it posts MSG_TICK, so after toggleHandUp shows "20"
            // the ticks show 19 down to 1. The tick that reaches 0 resets the count to 20, clears
            // the flag, removes pending ticks and restores the icon.
            if (isHandUpActive) {
                handUpText.setText(handUpCountdown + "");
                if (handUpCountdown < 1) {
                    // 倒计时结束，停止计时并恢复举手图标
                    handUpCountdown = HAND_UP_SECONDS;
                    isHandUpActive = false;
                    mHandler.removeCallbacks(tickRunnable);
                    mHandler.removeMessages(MSG_COUNTDOWN_START);
                    handUpText.setText("");
                    handUpText.setBackgroundResource(R.mipmap.icon_meeting_hand_up);
                } else {
                    mHandler.postDelayed(tickRunnable, TICK_INTERVAL_MS);
                }
            } else {
                // When a tick arrives with no active hand-up, ticking continues; each time the
                // count falls below 1 it is reset to 20 and sendHandUpRequest(false) is called.
                if (handUpCountdown < 1) {
                    handUpCountdown = HAND_UP_SECONDS;
                    sendHandUpRequest(false);
                }
                mHandler.postDelayed(tickRunnable, TICK_INTERVAL_MS);
            }
            // Only reached for non-start messages, because the start branch returns early.
            super.handleMessage(msg);
        }
    };
    /**
     * Decrements the shared count once per tick and hands the display work to the handler as
     * MSG_TICK; release sets it to null.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            handUpCountdown--;
            mHandler.sendEmptyMessage(MSG_TICK);
        }
    };
    /**
     * Holds the latest request until one of its callbacks clears it.
     */
    private RaiseHandRequest handUpRequest = null;
    /**
     * Set by setHostMode; compact mode hides the hand-up button and is passed to the member list
     * as its bottom-visible flag.
     */
    private boolean isCompact = false;
    /**
     * Set by setHostMode and passed to toggleMemberList as its isTeacher argument.
     */
    private boolean isMemberListExpanded = false;
    private ToolBarListener toolBarListener;

    /**
     * Implemented by the host to react to the audience button.
     */
    public interface ToolBarListener {
        void changeToAudience();
    }

    public interface PanelListener {
        void onPanelClosed();

        void resetPanels();
    }

    public CCMeetingToolBarView(Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Opens the member list if it is hidden; otherwise hides it and restores the unselected member
     * icon.
     */
    private void toggleMemberList(boolean isTeacher) {
        if (userListView.getVisibility() == View.GONE) {
            showMemberList(isTeacher);
        } else {
            memberIcon.setImageResource(R.drawable.meeting_tools_member);
            userListView.setVisibility(View.GONE);
        }
    }

    /**
     * Opening the member list closes chat and the setting layout and deselects the setting icon,
     * so only this panel shows.
     */
    private void showMemberList(boolean isTeacher) {
        memberIcon.setImageResource(R.mipmap.icon_meeting_member_select); // 选中成员
        userListView.setBottomVisible(isCompact);
        userListView.show(isTeacher);
        chatIcon.setImageResource(R.drawable.meeting_tools_chat);
        chatView.setVisibility(View.GONE);

        this.settingIcon.setSelected(false);
        // 隐藏setting_ll布局
        this.settingLayout.setVisibility(View.GONE);
    }

    /**
     * Handles both halves of a tap. ACTION_DOWN (btnSwitch true) only switches to the selected
     * icon, while ACTION_UP starts the 20 s countdown; each half resets the count to 20 and calls
     * sendHandUpRequest(true). Nothing happens while a countdown is active, and when the room is
     * not live a toast is shown instead.
     */
    private void toggleHandUp(boolean btnSwitch) {
        // 直播未开始时不能举手
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            DragUtils.showToast(getContext().getResources()
                    .getString(R.string.cc_meeting_not_start_handup_hind));
            return;
        }
        if (!isHandUpActive) {
            handUpCountdown = HAND_UP_SECONDS;
            if (btnSwitch) { // 按下时只切换图标
                isHandUpActive = false;
                handUpText.setBackgroundResource(R.mipmap.left_menu_handp_selectored);
            } else {
                // 抬起时开始倒计时
                isHandUpActive = true;
                handUpText.setBackgroundResource(R.mipmap.left_menu_handup_bg);
                handUpText.setText("20");
                // tickRunnable fires after one second, so the first visible change is from 20 to
                // 19.
                mHandler.postDelayed(tickRunnable, TICK_INTERVAL_MS);
            }
            sendHandUpRequest(true);
        }
    }

    /**
     * Builds a RaiseHandRequest from the current user id, user name, room id and live id read from
     * CCAtlasClient; the object is kept in handUpRequest, and both callbacks clear it.
     */
    private void sendHandUpRequest(boolean isHandup) {
        handUpRequest = new RaiseHandRequest(
                CCAtlasClient.getInstance().getUserIdInPusher(),
                CCAtlasClient.getInstance().getUserName(),
                CCAtlasClient.getInstance().getRoomId(),
                CCAtlasClient.getInstance().getInteractBean().getLiveId(),
                new CCRequestCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        Tools.log(t.toString());
                        handUpRequest = null;
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        // 操作失败
                        handUpRequest = null;
                    }
                });
    }

    /**
     * Gives each of the four settings switches a ToggleLabelDrawable track and forwards its check
     * changes to menuListener. settingLayout is looked up here, so it stays null until initView
     * reaches its last step.
     */
    private void initSettingMenu(Context context, View view) {
        settingLayout = rootView.findViewById(R.id.menu_setting_ll);
        SettingClickListener settingClickListener = new SettingClickListener();
        // 摄像头
        cameraSwitch = (CCClickControlSwitch) view.findViewById(R.id.menu_switch_camera);
        cameraSwitchDrawable =
                new ToggleLabelDrawable(context, Tools.getString(R.string.cc_saas_off), Tools.getString(R.string.cc_saas_on));
        cameraSwitch.setTrackDrawable(cameraSwitchDrawable);
        // Runs on every check change, whether it comes from the switch itself, ll_camera or
        // setCameraStatus. It reads orientationLayout and mirrorLayout, which are assigned below;
        // no check change happens before this method returns.
        cameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tools.log(TAG, "menu_switch_camera" + " onCheckedChanged :" + isChecked + ", buttonView.isPressed()=" + buttonView.isPressed());
                Tools.log(TAG, "menu_switch_camera" + "  isPressed  onCheckedChanged  :" + isChecked);
                cameraSwitchDrawable.setChecked(isChecked);
                if (null != menuListener) {
                    menuListener.setMicEnabled(isChecked);
                }

                // 摄像头旋转和镜像默认显示, 关闭后不显示
                orientationLayout.setVisibility(isChecked ? VISIBLE : GONE);
                // With the camera turned on, the mirror row comes back only while isFrontCamera is
                // true.
                if (!isChecked) {
                    mirrorLayout.setVisibility(GONE);
                } else if (isFrontCamera) {
                    mirrorLayout.setVisibility(VISIBLE);
                }
                cameraIcon.setBackgroundResource(isChecked ? R.mipmap.icon_meeting_camera_normal : R.mipmap.icon_meeting_camera_unuserful);
            }
        });

        // 摄像头翻转
        orientationLayout = view.findViewById(R.id.menu_switch_orientation_ll);
        orientationSwitch = (CCClickControlSwitch) view.findViewById(R.id.menu_switch_orientation);
        orientationSwitchDrawable =
                new ToggleLabelDrawable(context, Tools.getString(R.string.cc_saas_back), Tools.getString(R.string.cc_saas_font));
        orientationSwitch.setTrackDrawable(orientationSwitchDrawable);
        cameraSwitchLayout = view.findViewById(R.id.menu_switch_camera_ll);
        micEnableLayout = view.findViewById(R.id.menu_switch_mic_enable_ll);
        orientationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                orientationSwitchDrawable.setChecked(isChecked);
                // Checked means front camera, and the mirror row is shown only in that case.
                isFrontCamera = isChecked;
                Tools.log(TAG, "menu_switch_orientation" + "  camera isFrontCamera :" + isFrontCamera);

                mirrorLayout.setVisibility(isChecked ? VISIBLE : GONE);
                if (menuListener != null) {
                    menuListener.setRecordEnabled(isFrontCamera);
                }
            }
        });

        // 镜像
        mirrorLayout = view.findViewById(R.id.menu_switch_mirror_ll);
        mirrorSwitch = (CCClickControlSwitch) view.findViewById(R.id.menu_switch_mirror);
        mirrorSwitchDrawable =
                new ToggleLabelDrawable(context, Tools.getString(R.string.cc_saas_off), Tools.getString(R.string.cc_saas_on));
        mirrorSwitch.setTrackDrawable(mirrorSwitchDrawable);
        mirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mirrorSwitchDrawable.setChecked(isChecked);
                if (menuListener != null) {
                    menuListener.setStopEnabled(isChecked);
                }
            }
        });

        micSwitch = (CCClickControlSwitch) view.findViewById(R.id.menu_switch_mic);
        micSwitchDrawable =
                new ToggleLabelDrawable(context, Tools.getString(R.string.cc_saas_off), Tools.getString(R.string.cc_saas_on));
        micSwitch.setTrackDrawable(micSwitchDrawable);
        micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                micSwitchDrawable.setChecked(isChecked);
                if (menuListener != null) {
                    menuListener.setShareEnabled(isChecked);
                }

                // Both the toolbar mic icon and the large folded-mode mic button follow the
                // switch.
                micIcon.setBackgroundResource(isChecked ? R.mipmap.icon_meeting_mic_normal : R.mipmap.icon_meeting_mic_unuserful);
                hideMicView.setBackgroundResource(isChecked ? R.mipmap.icon_meeting_mic_big_normal : R.mipmap.icon_meeting_mic_big_unuserful);
            }
        });

        // Clicks reported through SwitchClickListener show the setting hint toast.
        cameraSwitch.setOnClickListener(settingClickListener);
        orientationSwitch.setOnClickListener(settingClickListener);
        mirrorSwitch.setOnClickListener(settingClickListener);
        micSwitch.setOnClickListener(settingClickListener);

        // 退出直播间
        exitButton = view.findViewById(R.id.menu_exit_btn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.leaveRoom();
                }
            }
        });
    }

    /**
     * Inflates the toolbar layout into this FrameLayout, looks up its views and wires their
     * listeners; initSettingMenu runs last, so the settings fields are unset until then.
     */
    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.cc_view_meeting_tool_bar, null);
        addView(rootView);
        requestHelpLayout = rootView.findViewById(R.id.ll_request_help);
        tipText = (TextView) rootView.findViewById(R.id.tip);
        requestHelpText = (TextView) rootView.findViewById(R.id.tv_request_help);
        requestHelpView = new RequestHelpPresenter(context, requestHelpLayout);
        hideMicView = rootView.findViewById(R.id.iv_meeting_hide_mic);
        chatLayout = rootView.findViewById(R.id.ll_chat);
        chatIcon = (ImageView) rootView.findViewById(R.id.iv_chat);
        memberLayout = rootView.findViewById(R.id.ll_member);
        memberIcon = (ImageView) rootView.findViewById(R.id.iv_member);
        handUpLayout = rootView.findViewById(R.id.ll_handup);
        handUpText = (TextView) rootView.findViewById(R.id.iv_hand_up);
        cameraLayout = rootView.findViewById(R.id.ll_camera);
        cameraIcon = (ImageView) rootView.findViewById(R.id.iv_camera);
        micLayout = rootView.findViewById(R.id.ll_mic);
        micIcon = (ImageView) rootView.findViewById(R.id.iv_mic);
        audienceLayout = (LinearLayout) rootView.findViewById(R.id.ll_audience);
        audienceLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        micLayout.setOnClickListener(this);
        hideMicView.setOnClickListener(this);
        userListView = (UserListView) rootView.findViewById(R.id.menu_user_list_view);
        chatView = (ChatView) rootView.findViewById(R.id.menu_chat_view);
        chatView.setRoomType(4);
        chatView.setBottomMargin(Tools.dipToPixel(60));
        // Hides the toolbar row while the chat keyboard is shown and restores it afterwards;
        // toolBarLayout is assigned a few lines below, before any keyboard event can arrive.
        chatView.setKeyboardShowListener(new ChatView.KeyboardShowListener() {
            @Override
            public void onKeyboardShow(boolean isShow) {
                if (isShow) {
                    toolBarLayout.setVisibility(GONE);
                } else {
                    toolBarLayout.setVisibility(VISIBLE);
                }
            }
        });
        chatBadge = (TextView) rootView.findViewById(R.id.menu_chat_tip);
        toolBarLayout = rootView.findViewById(R.id.ll_tool_bar);
        collapseArrow = rootView.findViewById(R.id.iv_fload_arrow);
        expandArrow = rootView.findViewById(R.id.iv_unfload_arrow);
        collapseArrow.setOnClickListener(this);
        expandArrow.setOnClickListener(this);

        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMemberList(isMemberListExpanded);
            }
        });

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening chat zeroes the unread count, hides the badge, applies showMute, and
                // closes the member list and setting layout; a second click closes chat.
                if (chatView.getVisibility() == View.GONE) {
                    chatBadge.setVisibility(View.GONE);
                    unreadChatCount = 0;
                    chatBadge.setText(String.valueOf(unreadChatCount));
                    chatIcon.setImageResource(R.mipmap.icon_meeting_chat_select);
                    chatView.setVisibility(View.VISIBLE);
                    chatView.setShowMute(showMute);

                    memberIcon.setImageResource(R.drawable.meeting_tools_member);
                    userListView.setVisibility(View.GONE);

                    settingLayout.setVisibility(View.GONE);
                } else {
                    chatIcon.setImageResource(R.drawable.meeting_tools_chat);
                    chatView.setVisibility(View.GONE);
                }
            }
        });

        handUpLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The press only takes effect while the room is live. The release always calls
                // toggleHandUp(false), which shows the not-started toast itself when the room is
                // not live.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && CCAtlasClient.getInstance().isRoomLive()) {
                    toggleHandUp(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    toggleHandUp(false);
                }
                // Consuming every event keeps the hand-up layout from also producing a click.
                return true;
            }
        });
        rootView.findViewById(R.id.ll_setting).setOnClickListener(this);
        settingIcon = (ImageView) rootView.findViewById(R.id.iv_setting);

        userListView.setRoomType(4);
        // 初始化外观模式菜单项
        initSettingMenu(context, rootView);
    }

    /**
     * Shows the setting hint toast whenever a settings switch reports a click through
     * SwitchClickListener.
     */
    private class SettingClickListener implements CCClickControlSwitch.SwitchClickListener {
        @Override
        public void onClick() {
            DragUtils.showToast(Tools.getString(R.string.cc_setting_hint));
        }
    }

    /**
     * Counts messages that arrive while chat is closed. Past 999 the badge shows "..." and the
     * method returns early while the count keeps growing; for example, the 1000th message switches
     * the badge to "...". With chat open the count is reset to 0.
     */
    private void updateChatBadge() {
        if (chatView.getVisibility() == View.GONE) {
            unreadChatCount++;
            if (unreadChatCount > 999) {
                chatBadge.setText("...");
                return;
            }
        } else {
            unreadChatCount = 0;
        }
        chatBadge.setText(String.valueOf(unreadChatCount));
    }

    /**
     * Passes when the room is live or the pre-live flag is set; otherwise it shows a toast and
     * returns false, and each caller aborts.
     */
    private boolean ensureRoomStarted() {
        if (!CCAtlasClient.getInstance().isRoomLive() && !isPreLive) {
            Tools.showToast(Tools.getString(R.string.cc_meeting_is_no_start));
            return false;
        }
        return true;
    }

    public void setChatEnabled(boolean en) {
        if (chatView != null) {
            chatView.refreshInputState(en);
        }
    }

    /**
     * Locks all four switches, turns off room audio in the member list, then resets every switch
     * to checked.
     */
    public void disableControls() {
        cameraSwitch.setCanTouch(false);
        orientationSwitch.setCanTouch(false);
        mirrorSwitch.setCanTouch(false);
        micSwitch.setCanTouch(false);
        userListView.setRoomAudioState(false);
        // resetSwitches checks every switch, so their check-change listeners can forward the new
        // states to menuListener.
        resetSwitches();
    }

    public void enableControls() {
        cameraSwitch.setCanTouch(true);
        orientationSwitch.setCanTouch(true);
        mirrorSwitch.setCanTouch(true);
        micSwitch.setCanTouch(true);
    }

    public void setUserListEnabled(boolean role) {
        if (userListView != null) {
            userListView.updateMuteText(role);
        }
    }

    /**
     * For an author, shows the request-help hint for TIP_HIDE_DELAY_MS before hiding it; the
     * request-help button is shown only for an author.
     */
    public void setRequestHelpVisible(boolean isAuthor) {
        if (isAuthor) {
            tipText.setText("发起请求协助，邀请主持加入小组讨论");
            tipText.setVisibility(VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipText.setVisibility(GONE);
                }
            }, TIP_HIDE_DELAY_MS);
        }
        requestHelpLayout.setVisibility(isAuthor ? VISIBLE : GONE);
    }

    /**
     * Stores the menu provider and the mute flag that other methods read, clears the chat hint
     * when showMute is true, then initialises the chat view and the user-list listener.
     */
    public void initListeners(Activity activity, boolean showMute,
                              MenuStateProvider onMenuListener,
                              RosterToggleListener onRosterToggle, UserListCheck checkListener,
                              ChatView.ChatPanelListener chatPanelListeber,
                              ChatView.UserSelectListener userSelectListener) {
        this.menuListener = onMenuListener;
        this.showMute = showMute;
        if (showMute) {
            chatView.setChatHint(null);
        }
        chatView.init(activity, onRosterToggle, chatPanelListeber, userSelectListener);
        userListView.setListener(checkListener);
    }

    public void updateCount(Count count) {
        if (userListView != null) {
            userListView.updateAudienceCount(count);
        }
    }

    public void removeUser(String userId) {
        if (userListView != null) {
            userListView.updateSpeaker(userId);
        }
    }

    /**
     * The badge count is updated first, so a message received while chat is closed both increments
     * the count and reveals the badge.
     */
    public void addChatMessage(ChatEntity chatEntity) {
        updateChatBadge();
        if (chatView != null) {
            if (chatView.getVisibility() == GONE) {
                chatBadge.setVisibility(VISIBLE);
            }
            chatView.addChatEntity(chatEntity);
        }
    }

    public void updateRequestHelp(String help, String stage, boolean canClick,
                                  boolean clickable) {
        requestHelpView.refreshState(help, stage, canClick, clickable);
    }

    /**
     * Stops both countdowns by removing every pending message and runnable on mHandler, removes
     * the chat keyboard listener and drops the listener references.
     */
    public void release() {
        if (chatView != null) {
            chatView.removeKeyboardListener();
        }
        tickRunnable = null;
        mHandler.removeCallbacksAndMessages(null);
        panelListener = null;
        menuListener = null;
        handUpRequest = null;
    }

    public void onPause() {
        if (chatView != null) {
            chatView.onPrivateUserLeave();
        }
    }

    public void setUserStatus(String userId, boolean isOnline) {
        if (userListView != null) {
            userListView.updateTalkerState(userId, isOnline);
        }
    }

    /**
     * Compact mode hides the hand-up button, sets the tip text's left margin to 40 dp and shows
     * the tip; both flags are also read later by the member button and showMemberList.
     */
    public void setHostMode(boolean compact, boolean memberListExpanded) {
        isCompact = compact;
        isMemberListExpanded = memberListExpanded;
        if (compact) {
            handUpLayout.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) tipText.getLayoutParams();
            layoutParams.leftMargin = Tools.dipToPixel(40);
            tipText.setVisibility(VISIBLE);
        }
    }

    public void resetUserList() {
        if (userListView != null) {
            userListView.refreshTalkers();
        }
    }

    public void clearUserList() {
        if (userListView != null) {
            userListView.hideAudienceRefresh();
        }
    }

    /**
     * 重新开始举手按钮的倒计时显示
     */
    public void startHandUpCountdown() {
        // Any pending start message is dropped before a new one is queued. The count is set to 20
        // after queuing, which still comes before handling when this is called on the handler's
        // thread, so the first tick shows 20.
        mHandler.removeMessages(MSG_COUNTDOWN_START);
        mHandler.sendEmptyMessage(MSG_COUNTDOWN_START);
        handUpCountdown = 20;
    }

    /**
     * Sets all four switches and their tracks to checked; the camera goes through setCameraStatus,
     * so the orientation and mirror rows follow.
     */
    public void resetSwitches() {
        setMicStatus(true);
        setCameraStatus(true);
        orientationSwitch.setChecked(true);
        orientationSwitchDrawable.setChecked(true);
        mirrorSwitch.setChecked(true);
        mirrorSwitchDrawable.setChecked(true);
    }

    public void showAudienceLayout() {
        audienceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cancel hint for TIP_HIDE_DELAY_MS before hiding it.
     */
    public void showCancelHandUpTip() {
        tipText.setText("再次点击可以取消请求");
        tipText.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText.setVisibility(GONE);
            }
        }, TIP_HIDE_DELAY_MS);
    }

    /**
     * Same reset as panelListener.resetPanels, open to callers outside the view.
     */
    public void resetPanels() {
        memberIcon.setImageResource(R.drawable.meeting_tools_member);
        userListView.setVisibility(GONE);
        chatIcon.setImageResource(R.drawable.meeting_tools_chat);
        chatView.setVisibility(GONE);
    }

    public void refreshUserList() {
        if (userListView != null) {
            userListView.refreshTalkerList();
        }
    }

    public void setRequestHelpInfo(String text, String color) {
        requestHelpView.restoreState(text, color);
    }

    /**
     * Loads the chat and user-list data and reads from the interact bean whether the live has
     * started, which ensureRoomStarted accepts as pre-live.
     */
    public void initData() {
        if (chatView != null) {
            chatView.initData();
        }
        if (userListView != null) {
            userListView.initData();
        }
        isPreLive = CCAtlasClient.getInstance().getInteractBean().isStartLive();
    }

    @Override
    public void onClick(View v) {

        // The fold arrows are handled apart from the chain below, so after folding or unfolding
        // none of the later checks match.
        if (v.getId() == R.id.iv_fload_arrow) {
            // 折叠菜单图标
            toolBarLayout.setVisibility(GONE);
            expandArrow.setVisibility(VISIBLE);
            hideMicView.setVisibility(VISIBLE);
        } else if (v.getId() == R.id.iv_unfload_arrow) {
            // 伸展菜单图标
            toolBarLayout.setVisibility(VISIBLE);
            expandArrow.setVisibility(GONE);
            hideMicView.setVisibility(GONE);
        }
        // Toggling the checked state runs the camera switch listener, which updates the icon, the
        // orientation and mirror rows and menuListener.
        if (v.getId() == R.id.ll_camera) {
            if (!ensureRoomStarted()) return;
            ensureRoomStarted();
            cameraSwitch.setChecked(!cameraSwitch.isChecked());
        } else if (v.getId() == R.id.ll_mic || v.getId() == R.id.iv_meeting_hide_mic) {
            if (!ensureRoomStarted()) return;
            micSwitch.setChecked(!micSwitch.isChecked());
        } else if (v.getId() == R.id.ll_setting) {
            if (!ensureRoomStarted()) return;
            if (null != menuListener) {
                // Before the setting layout opens or closes, the switches are synced from the
                // provider: camera from isCameraOn, mirror from isTeacher, mic from isRecording.
                // Here the mirror row follows the camera state alone, while setCameraStatus also
                // checks isFrontCamera.
                boolean iscameraOn = menuListener.isCameraOn();
                cameraSwitch.setChecked(iscameraOn);
                cameraSwitchDrawable.setChecked(iscameraOn);

                if (!iscameraOn) {
                    orientationLayout.setVisibility(GONE);
                    mirrorLayout.setVisibility(GONE);
                } else {
                    orientationLayout.setVisibility(VISIBLE);
                    mirrorLayout.setVisibility(VISIBLE);
                }

                boolean isTeacher = menuListener.isTeacher();
                mirrorSwitch.setChecked(isTeacher);
                mirrorSwitchDrawable.setChecked(isTeacher);

                boolean isRecord = menuListener.isRecording();
                micSwitch.setChecked(isRecord);
                micSwitchDrawable.setChecked(isRecord);
            }
            // 显示外观模式
            if (settingLayout.getVisibility() == GONE) {
                // 点开关闭成员列表和聊天
                settingIcon.setSelected(true);
                // Opening settings closes the member list and chat through panelListener; a second
                // click closes settings.
                settingLayout.setVisibility(VISIBLE);
                if (panelListener != null) {
                    panelListener.resetPanels();
                }
                settingIcon.setSelected(true);
            } else {
                settingIcon.setSelected(false);
                settingLayout.setVisibility(GONE);
            }
        } else if (v.getId() == R.id.ll_audience) {
            // Forwarded only when a listener was set through setOnCLickToolBarListener.
            if (toolBarListener != null) {
                toolBarListener.changeToAudience();
            }
        }
    }

    public void setAuditorNumNum(int count) {
        if (userListView != null) {
            userListView.setAuditorNumNum(count);
        }
    }

    /**
     * Shows the broken camera icon when disabled and the normal one otherwise; the switch state is
     * left as it is.
     */
    public void setCameraDisable(boolean disable) {
        cameraIcon.setBackgroundResource(disable ? R.mipmap.icon_meeting_camera_break_down : R.mipmap.icon_meeting_camera_normal);
    }

    /**
     * When the state changes, setChecked also runs the camera listener. With the camera on, the
     * orientation row shows and the mirror row shows only for the front camera; with it off, both
     * rows hide.
     */
    public void setCameraStatus(boolean status) {
        cameraSwitch.setChecked(status);
        cameraSwitchDrawable.setChecked(status);
        Tools.log(TAG, "setCameraStatus" + "  :" + status + "，isFrontCamera " + isFrontCamera);
        if (!status) {
            orientationLayout.setVisibility(GONE);
            mirrorLayout.setVisibility(GONE);
        } else {
            orientationLayout.setVisibility(VISIBLE);
            if (isFrontCamera) {
                mirrorLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void setChatListener(ChatView.OperationListener operationListener) {
        if (chatView != null) {
            chatView.setOperationListener(operationListener);
        }
    }

    public void setCycleLiveStats(boolean isCycleStats) {
        if (userListView != null) {
            userListView.setCycleLiveStats(isCycleStats);
        }
    }

    /**
     * Gives the same layout as folding with the arrow: hiding shows the large mic button and the
     * expand arrow and hides the toolbar row.
     */
    public void setHideToolBar(boolean hide) {
        hideMicView.setVisibility(hide ? VISIBLE : GONE);
        expandArrow.setVisibility(hide ? VISIBLE : GONE);
        toolBarLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setIsPreStatus(boolean status) {
        this.isPreLive = status;
    }

    /**
     * Replaces the mic switch's touch listener. While replyBeginPublic is false every touch is
     * consumed, so the switch cannot be toggled by touch, and releasing shows the
     * cc_saas_teacher_mute_mic_hint toast; when it is true, touches pass through.
     */
    public void setMicClickStatus(final boolean replyBeginPublic) {
        micSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !replyBeginPublic) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_teacher_mute_mic_hint));
                }
                return !replyBeginPublic;
            }
        });
    }

    /**
     * Both the mic icon and the folded-mode mic button use the big icon set here.
     */
    public void setMicDisable(boolean disable) {
        micIcon.setBackgroundResource(disable ? R.mipmap.icon_meeting_mic_big_break_down : R.mipmap.icon_meeting_mic_big_normal);
        hideMicView.setBackgroundResource(disable ? R.mipmap.icon_meeting_mic_big_break_down : R.mipmap.icon_meeting_mic_big_normal);
    }

    /**
     * Updates the mic switch and its track label; when the state changes, the mic listener also
     * updates the icons.
     */
    public void setMicStatus(boolean status) {
        micSwitch.setChecked(status);
        micSwitchDrawable.setChecked(status);
    }

    public void setOnCLickToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }

    public void setOnClickRequestHelpListener(RequestHelpPresenter.RequestHelpListener requestHelpListener) {
        requestHelpView.setOnClickRequestHelpListener(requestHelpListener);
    }

    public void setRequestHelpContent(String text) {
        requestHelpView.requestHelp(text);
    }

    /**
     * Sets the label directly, without going through the presenter.
     */
    public void setRequestHelpStatus(String text) {
        requestHelpText.setText(text);
    }

    public void setUserListRole(int role) {
        userListView.setRole(role);
    }
}
