/*
 * Drives a room's floating menu: a hand-raise button with a 20-second countdown, a settings panel
 * of four labelled switches, and a status panel with class name, room id, elapsed class time and
 * network figures. The constructor binds every view and listener. setCallbackAndRole then supplies
 * the MenuStateProvider that switches and buttons forward their actions to; enableControls, the
 * copy button and several onClick branches read it without a check, so it must be set first. Two
 * message paths on mHandler share handupCountdown, and a separate handler ticks the class clock
 * from roomStartTime. The settings and status panels are kept mutually exclusive, and release
 * clears both handlers and drops the listeners.
 */
package com.bokecc.room.drag.view.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.RaiseHandRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.view.widget.CCClickControlSwitch;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.concurrent.TimeUnit;

public class RoomMenuToolPresenter implements View.OnClickListener {
    private static final String TAG = "RoomMenuToolPresenter";

    /**
     * 回调接口
     */
    public interface MenuEventListener {
        /**
         * 课堂时长更新
         */
        void onClassTimeUpdate(String classTime);

        /**
         * 举手按钮事件
         */
        void onHandupClick();

        /**
         * 菜单按钮激活
         */
        void onMenuOpened();
    }

    private Context mContext;
    /**
     * When true, the settings button leaves the room through leaveRoom instead of opening the
     * panel; set by setInspectView.
     */
    private boolean isInspectMode;
    /**
     * Last value given to setLiveStatus; setInspectView reads it to hide the close button while
     * not live.
     */
    private boolean isLiveState;
    /**
     * Null until setCallbackAndRole and again after release; most uses check it, but
     * enableControls, the copy button and the close, lianmai and refresh clicks do not.
     */
    private MenuStateProvider roomActions;
    /**
     * Start instant taken from roomActions.getCurrentTime(); zero means no class is running, which
     * makes updateClassTime show the not-started text and startClassTimer skip scheduling.
     */
    private long roomStartTime;

    // 菜单按钮
    private Button handupButton;
    private ImageView settingButton;
    private ImageView closeButton;
    private ImageView menuButton;
    private View refreshView;

    private LinearLayout settingLayout;
    private LinearLayout statusLayout;

    private CCClickControlSwitch cameraSwitch;
    private ToggleLabelDrawable cameraTrackDrawable;
    private LinearLayout orientationLayout;
    private CCClickControlSwitch orientationSwitch;
    private ToggleLabelDrawable orientationTrackDrawable;
    private LinearLayout cameraLayout;
    private LinearLayout mirrorLayout;
    private CCClickControlSwitch mirrorSwitch;
    private ToggleLabelDrawable mirrorTrackDrawable;
    private CCClickControlSwitch micSwitch;
    private LinearLayout micEnableLayout;

    private ToggleLabelDrawable micTrackDrawable;
    private Button exitButton;

    private TextView classNameText;
    private TextView classIdText;
    private ImageView classIdCopyButton;
    private TextView classTimeText;
    private TextView delayText;
    private TextView lossText;
    private TextView networkText;
    private Button stopLiveButton;

    /**
     * Follows the orientation switch; the mirror row is only shown while the camera switch is on
     * and this is true.
     */
    private boolean isFrontCamera = true;
    private Button lianmaiButton;

    /**
     * Seconds left, shared by the release countdown (countdownRunnable plus MSG_COUNTDOWN_TICK)
     * and the startHandupCountdown loop (MSG_HANDUP_TICK), so if both run at once they lower the
     * same value.
     */
    private int handupCountdown = 0;
    /**
     * True only while the release countdown runs; handleHandup ignores presses and releases while
     * it is set, so a new raise cannot start until the count ends.
     */
    private boolean isHandupCounting = false;
    private final int handupMaxSeconds = 20;

    private final long tickIntervalMs = 1000L;
    /**
     * Message.what values that select the two branches of mHandler; any value other than
     * MSG_HANDUP_TICK takes the release-countdown branch.
     */
    private final int MSG_HANDUP_TICK = 1;
    private final int MSG_COUNTDOWN_TICK = 2;

    private MenuEventListener menuListener;

    private int roomType;

    /**
     * Holds the flag last passed to setLianmaiState and is forwarded unchanged to setCameraEnabled
     * when the lianmai button is clicked.
     */
    private boolean isLianmaiOn;
    private boolean isLeftLayout;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * all countdown UI updates run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 更新UI状态
            if (msg.what == MSG_HANDUP_TICK) {
                // Each tick shows the current value before decrementing, so from 20 the button
                // reads 20, 19, … 0 and the loop ends when the value reaches -1, about 21 ticks
                // one second apart.
                handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handup_bg : R.mipmap.menu_handup_bg);
                handupButton.setText(handupCountdown + "");
                handupCountdown--;
                if (handupCountdown >= 0) {
                    this.sendEmptyMessageDelayed(1, tickIntervalMs);
                } else {
                    handupButton.setText("");
                    handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handp_selector : R.mipmap.menu_handup);
                }
                return;
            }

            // Reached through countdownRunnable, which has already decremented: after
            // handleHandup(false) shows 20 the ticks show 19 down to 1, and when the value hits 0
            // it is refilled to 20, the flag cleared and the button restored so a new raise can
            // start.
            if (isHandupCounting) {
                handupButton.setText(handupCountdown + "");
                if (handupCountdown < 1) {
                    handupCountdown = handupMaxSeconds;
                    isHandupCounting = false;
                    mHandler.removeCallbacks(countdownRunnable);

                    handupButton.setText("");
                    handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handp_selector : R.mipmap.menu_handup);
                } else {
                    mHandler.postDelayed(countdownRunnable, tickIntervalMs);
                }
            } else {
                // With no countdown marked active the loop still continues: each time the count
                // drops below 1 it is refilled to 20 and another request is sent, and the runnable
                // is always rescheduled.
                if (handupCountdown < 1) {
                    handupCountdown = handupMaxSeconds;
                    // 发起请求
                    requestHandup(false);
                }
                mHandler.postDelayed(countdownRunnable, tickIntervalMs);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Decrements first and then posts MSG_COUNTDOWN_TICK, so the handler always sees the
     * already-lowered value.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handupCountdown--;
            mHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
        }
    };

    /**
     * 构造函数
     */
    public RoomMenuToolPresenter(Context context, View rootView, boolean isLeft, MenuEventListener listener) {
        // roomActions stays null here; it arrives through setCallbackAndRole.
        this.mContext = context;
        this.menuListener = listener;
        this.isLeftLayout = isLeft;

        initializeViews(rootView);
    }

    /**
     * 初始化视图组件
     */
    private void initializeViews(View rootView) {
        handupButton = rootView.findViewById(R.id.menu_handup_iv);
        refreshView = rootView.findViewById(R.id.refresh);
        refreshView.setOnClickListener(this);
        closeButton = rootView.findViewById(R.id.menu_close_iv);
        closeButton.setOnClickListener(this);

        // Returns true for every event, so no click listener fires. While the room is live a press
        // shows the pressed state and sends a request, and the release starts the countdown and
        // sends another. While not live the press is ignored and only the release reaches
        // handleHandup, which shows the not-started toast once.
        handupButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && CCAtlasClient.getInstance().isRoomLive()) {
                    handleHandup(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    handleHandup(false);
                }
                return true;
            }
        });

        settingButton = rootView.findViewById(R.id.menu_setting_iv);
        settingButton.setOnClickListener(this);
        menuButton = rootView.findViewById(R.id.menu_iv);
        menuButton.setOnClickListener(this);

        // Left and right layouts use different selector drawables; the same isLeftLayout choice
        // recurs on every background change of the hand-raise button.
        menuButton.setImageResource(isLeftLayout ? R.drawable.left_menu_selector : R.drawable.menu_info_selector);
        settingButton.setImageResource(isLeftLayout ? R.drawable.left_menu_setting_selector : R.drawable.menu_setting_selector);

        settingLayout = rootView.findViewById(R.id.menu_setting_ll);
        statusLayout = rootView.findViewById(R.id.menu_status_ll);

        // One hint listener instance is shared by all four switches; its only effect is the
        // setting hint toast when a switch invokes it.
        SettingHintClickListener listener = new SettingHintClickListener();
        cameraSwitch = rootView.findViewById(R.id.menu_switch_camera);
        cameraTrackDrawable = new ToggleLabelDrawable(
                mContext, Tools.getString(R.string.cc_saas_off), Tools.getString(R.string.cc_saas_on));
        cameraSwitch.setTrackDrawable(cameraTrackDrawable);
        // Programmatic setChecked calls from setCameraStatus and the settings sync in onClick also
        // fire this listener, so it returns early unless the user is pressing the switch; only
        // real toggles reach roomActions. It reads orientationLayout and mirrorLayout, which are
        // looked up further down, and this works because no press can arrive before
        // initializeViews returns.
        cameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Tools.log(TAG, "menu_switch_camera onCheckedChanged :" + isChecked + ", buttonView.isPressed()=" + buttonView.isPressed());
                if (!buttonView.isPressed()) {
                    return;
                }
                Tools.log(TAG, "menu_switch_camera  isPressed  onCheckedChanged  :" + isChecked);
                cameraTrackDrawable.setChecked(isChecked);
                if (roomActions != null) {
                    roomActions.setMicEnabled(isChecked);
                }

                // Turning the camera off hides both the orientation and mirror rows; turning it on
                // shows orientation and, for the front camera only, the mirror row, otherwise
                // leaving the mirror row as it was.
                View members = orientationLayout;
                if (!isChecked) {
                    members.setVisibility(View.GONE);
                    mirrorLayout.setVisibility(View.GONE);
                } else {
                    members.setVisibility(View.VISIBLE);
                    if (isFrontCamera) {
                        mirrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        orientationLayout = rootView.findViewById(R.id.menu_switch_orientation_ll);
        orientationSwitch = rootView.findViewById(R.id.menu_switch_orientation);
        orientationTrackDrawable = new ToggleLabelDrawable(
                mContext, Tools.getString(R.string.cc_saas_back), Tools.getString(R.string.cc_saas_font));
        orientationSwitch.setTrackDrawable(orientationTrackDrawable);

        cameraLayout = rootView.findViewById(R.id.menu_switch_camera_ll);
        micEnableLayout = rootView.findViewById(R.id.menu_switch_mic_enable_ll);


        // Unlike the camera switch this has no isPressed guard, so when resetSwitches changes it
        // to checked, isFrontCamera is updated, the mirror row shown and setRecordEnabled called.
        orientationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                orientationTrackDrawable.setChecked(isChecked);
                isFrontCamera = isChecked;
                Tools.log(TAG, "menu_switch_orientation  camera isFrontCamera :" + isFrontCamera);

                mirrorLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (roomActions != null) {
                    roomActions.setRecordEnabled(isFrontCamera);
                }
            }
        });
        mirrorLayout = rootView.findViewById(R.id.menu_switch_mirror_ll);
        mirrorSwitch = rootView.findViewById(R.id.menu_switch_mirror);
        mirrorTrackDrawable = new ToggleLabelDrawable(
                mContext, Tools.getString(R.string.cc_saas_off), Tools.getString(R.string.cc_saas_on));
        mirrorSwitch.setTrackDrawable(mirrorTrackDrawable);
        // Also unguarded: the settings sync in onClick and resetSwitches reach setStopEnabled
        // through here whenever they change the checked state.
        mirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mirrorTrackDrawable.setChecked(isChecked);
                if (roomActions != null) {
                    roomActions.setStopEnabled(isChecked);
                }
            }
        });
        micSwitch = rootView.findViewById(R.id.menu_switch_mic);
        micTrackDrawable = new ToggleLabelDrawable(
                mContext, Tools.getString(R.string.cc_saas_off),  Tools.getString(R.string.cc_saas_on));
        micSwitch.setTrackDrawable(micTrackDrawable);
        // Unguarded as well, so setMicStatus, syncUserSetting and the settings sync reach
        // setShareEnabled whenever the checked state actually changes.
        micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                micTrackDrawable.setChecked(isChecked);
                if (roomActions != null) {
                    roomActions.setShareEnabled(isChecked);
                }
            }
        });
        cameraSwitch.setOnClickListener(listener);
        orientationSwitch.setOnClickListener(listener);
        mirrorSwitch.setOnClickListener(listener);
        micSwitch.setOnClickListener(listener);

        exitButton = rootView.findViewById(R.id.menu_exit_btn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomActions != null) {
                    roomActions.leaveRoom();
                }
            }
        });

        classNameText = rootView.findViewById(R.id.menu_status_classname);
        classIdText = rootView.findViewById(R.id.menu_status_classid);
        classIdCopyButton = rootView.findViewById(R.id.menu_status_classid_copy);
        // Copies the room id and closes the status panel; roomActions is read without a null
        // check, so this relies on setCallbackAndRole having run and release not yet.
        classIdCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.copyToClipboard(roomActions.getRoomId());
                hideStatusBar();
            }
        });
        classTimeText = rootView.findViewById(R.id.menu_status_class_time);
        delayText = rootView.findViewById(R.id.menu_status_delay);
        lossText = rootView.findViewById(R.id.menu_status_loss);
        networkText = rootView.findViewById(R.id.menu_status_network);

        stopLiveButton = rootView.findViewById(R.id.cc_stop_live);
        stopLiveButton.setOnClickListener(this);
        // The lianmai button may be absent from the layout, so every use of it is null-checked.
        lianmaiButton = rootView.findViewById(R.id.menu_lianmai_iv);
        if (lianmaiButton != null) {
            lianmaiButton.setOnClickListener(this);
        }

    }

    // 私有辅助方法
    private void handleHandup(boolean isPressed) {
        // The not-started toast uses meeting wording for room type 4 and class wording for every
        // other type.
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            String tip  = roomType != 4 ? mContext.getResources().getString(R.string.cc_live_not_start_handup_hind)
                    : mContext.getResources().getString(R.string.cc_live_not_start_handup_hind_meeting);
            DragUtils.showToast(tip);
            return;
        }
        // While a release countdown runs, every press and release is ignored. Otherwise the count
        // is set to 20; a press only shows the pressed background, while a release marks counting,
        // shows 20 and schedules the first tick one second later. Both cases then send a request.
        if (!isHandupCounting) {
            handupCountdown = handupMaxSeconds;
            if (isPressed) {
                isHandupCounting = false;
                handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handp_selectored : R.mipmap.menu_handup_h);
            } else {
                isHandupCounting = true;
                handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handup_bg : R.mipmap.menu_handup_bg);
                handupButton.setText("20");
                mHandler.postDelayed(countdownRunnable, tickIntervalMs);
            }
            // 发送请求
            requestHandup(true);
        }
    }

    private RaiseHandRequest pendingRequest = null;

    /**
     * 发送举手请求到服务器
     */
    private void requestHandup(final boolean isHandUp) {
        // The request carries user id, name, room id and live id from CCAtlasClient. The object
        // stays in pendingRequest until either callback clears it, so release can cancel one still
        // outstanding; each call replaces the reference, so only the latest one can be cancelled.
        pendingRequest = new RaiseHandRequest(CCAtlasClient.getInstance().getUserIdInPusher(), CCAtlasClient.getInstance().getUserName(), CCAtlasClient.getInstance().getRoomId(), CCAtlasClient.getInstance().getInteractBean().getLiveId(), new CCRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                pendingRequest = null;
            }

            @Override
            public void onSuccess(Object obj) {
                Tools.log(obj.toString());
                pendingRequest = null;
            }
        });

    }


    /**
     * 课堂计时器
     */
    private Handler classTimerHandler = new Handler();
    private boolean isTimerRunning = false;
    /**
     * Reschedules itself every second while isTimerRunning is set; clearing the flag stops the
     * loop at its next run even if a post is still queued.
     */
    private Runnable classTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isTimerRunning) return;
            updateClassTime();
            classTimerHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * On the scheduling path the first refresh comes one second later, with none right away. If
     * the timer already runs or no start time is set, the text is refreshed once immediately
     * instead, which with roomStartTime 0 shows the not-started wording.
     */
    private void startClassTimer() {
        if (!isTimerRunning && roomStartTime > 0) {
            isTimerRunning = true;
            classTimerHandler.postDelayed(classTimerRunnable, 1000L);
        } else {
            updateClassTime();
        }
    }

    private void stopClassTimer() {
        // In the left layout the timer is never stopped here, so it keeps ticking after the status
        // panel is hidden; only release clears it.
        if (isLeftLayout) {
            return;
        }
        if (isTimerRunning) {
            isTimerRunning = false;
            classTimerHandler.removeCallbacks(classTimerRunnable);
        }
    }

    /**
     * Unlocks the four switches and restarts the class clock from roomActions.getCurrentTime();
     * roomActions must already be set, since it is read without a check.
     */
    public void enableControls() {
        cameraSwitch.setCanTouch(true);
        orientationSwitch.setCanTouch(true);
        mirrorSwitch.setCanTouch(true);
        micSwitch.setCanTouch(true);
        roomStartTime = roomActions.getCurrentTime();
        startClassTimer();
    }

    /**
     * Locks the switches and cancels only MSG_HANDUP_TICK, so a running release countdown keeps
     * ticking. It then restores the button, stops the timer and zeroes roomStartTime before
     * updateClassTime so the not-started text appears, and finally restores the switch defaults.
     */
    public void resetControls() {
        cameraSwitch.setCanTouch(false);
        orientationSwitch.setCanTouch(false);
        mirrorSwitch.setCanTouch(false);
        micSwitch.setCanTouch(false);

        mHandler.removeMessages(MSG_HANDUP_TICK);
        handupButton.setText("");
        handupButton.setBackgroundResource(isLeftLayout ? R.mipmap.left_menu_handp_selector : R.mipmap.menu_handup);
        stopClassTimer();
        roomStartTime = 0;
        updateClassTime();
        resetSwitches();
    }


    /**
     * A true flag selects the alternate lianmai background; the flag is kept for the next lianmai
     * click.
     */
    public void setLianmaiState(boolean isMute) {
        this.isLianmaiOn = isMute;
        if (lianmaiButton != null) {
            lianmaiButton.setBackgroundResource(isMute ? R.drawable.menu_lianmai_selector2 : R.drawable.menu_lianmai_selector);
        }
    }

    private boolean isSettingEnabled = true;

    /**
     * When false, settings-button clicks do nothing except in inspect mode; the button's selected
     * state follows the flag.
     */
    public void setSettingEnabled(boolean enabled) {
        this.isSettingEnabled = enabled;
        settingButton.setSelected(enabled);
    }


    public void setHandupVisible(boolean handupVisible) {
        if (handupButton != null) {
            handupButton.setVisibility(handupVisible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isTeacherRole;

    /**
     * Teachers get a plain click that forwards to onHandupClick instead of the press-and-release
     * countdown. The touch listener has to be removed because it consumes every event and would
     * keep the click from firing; students keep the touch handling.
     */
    public void setCallbackAndRole(boolean isTeacher, MenuStateProvider roomCallback) {
        this.isTeacherRole = isTeacher;
        this.roomActions = roomCallback;
        if (isTeacher) {
            handupButton.setOnTouchListener(null);
            handupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuListener != null) {
                        menuListener.onHandupClick();
                    }
                }
            });
        }
    }


    /**
     * Cancels any outstanding hand-raise request, drops all queued work from both handlers and
     * clears the listener and roomActions references; afterwards roomActions and both runnables
     * are null.
     */
    public void release() {
        if (pendingRequest != null) {
            pendingRequest.cancleRequest();
        }

        countdownRunnable = null;
        classTimerRunnable = null;
        mHandler.removeCallbacksAndMessages(null);
        menuListener = null;
        roomActions = null;
        classTimerHandler.removeCallbacksAndMessages(null);
        pendingRequest = null;

    }


    /**
     * 更新网络状态
     *
     * @param quality     网络质量等级
     * @param latency     延迟时间
     * @param packetLoss  丢包率
     */
    public void updateNetworkStatus(int quality, int latency, int packetLoss) {
        // Quality 0 to 3 maps to excellent, good, medium and poor; any other value, such as 7 or
        // -1, keeps the excellent default. Latency 120 and loss 3 are shown as 120ms and 3%.
        String networkStatus = Tools.getString(R.string.cc_saas_excellent);
        switch (quality) {
            case 0:
                networkStatus = Tools.getString(R.string.cc_saas_excellent);
                break;
            case 1:
                networkStatus = Tools.getString(R.string.cc_saas_good);
                break;
            case 2:
                networkStatus = Tools.getString(R.string.cc_saas_medium);
                break;
            case 3:
                networkStatus = Tools.getString(R.string.cc_saas_poor);
                break;
        }
        networkText.setText(Tools.getString(R.string.cc_saas_network) + "：" + networkStatus);
        delayText.setText(Tools.getString(R.string.cc_saas_delay) + "：" + latency + "ms");
        lossText.setText(Tools.getString(R.string.cc_saas_packet_loss) + "：" + packetLoss + "%");
    }

    /**
     * 更新课堂时间
     */
    public void updateClassTime() {
        String timeText;
        if (roomStartTime > 0) {
            // Elapsed time since roomStartTime is split into units, each reduced by the next
            // larger unit: 3,725,000 ms gives hours 1, minutes 62 and seconds 3725, printed as
            // 01:02:05. Under an hour the hour field is dropped, so 125,000 ms prints as 02:05.
            long millis = Tools.getCurrentTimeMillis() - roomStartTime;
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            String timeValue;
            if (hours == 0) {
                timeValue = String.format("%02d:%02d",
                        minutes - TimeUnit.HOURS.toMinutes(hours),
                        seconds - TimeUnit.MINUTES.toSeconds(minutes));
            } else {
                timeValue = String.format("%02d:%02d:%02d",
                        hours,
                        minutes - TimeUnit.HOURS.toMinutes(hours),
                        seconds - TimeUnit.MINUTES.toSeconds(minutes));
            }
            // Room type 4 uses meeting wording and every other type class wording; the same text
            // is also passed to menuListener.onClassTimeUpdate.
            timeText = roomType != 4 ? mContext.getResources().getString(R.string.cc_saas_view_in_class) + "：" + timeValue
                    : mContext.getResources().getString(R.string.cc_saas_view_in_meeting) + "：" + timeValue;



        } else {
            timeText = roomType != 4 ? mContext.getResources().getString(R.string.cc_saas_view_no_class)
                    : mContext.getResources().getString(R.string.cc_saas_view_no_meeting);
        }
        classTimeText.setText(timeText);
        if (menuListener != null) {
            menuListener.onClassTimeUpdate(timeText);
        }
    }

    /**
     * 启动举手倒计时
     */
    public void startHandupCountdown() {

        // Removing any queued tick first restarts the loop instead of running two. The message is
        // handled on a later pass of the handler's looper, so when called on that thread the count
        // is already back at 20 when the first tick displays it.
        mHandler.removeMessages(MSG_HANDUP_TICK);
        mHandler.sendEmptyMessage(MSG_HANDUP_TICK);
        handupCountdown = handupMaxSeconds;
    }

    /**
     * 重置所有开关状态到默认值
     */
    public void resetSwitches() {
        // Restores mic on, camera on, front orientation and mirror on. The camera change goes
        // through setCameraStatus and so never reaches roomActions, while the orientation, mirror
        // and mic listeners forward to roomActions whenever their state actually changes.
        setMicStatus(true);
        setCameraStatus(true);
        orientationSwitch.setChecked(true);
        orientationTrackDrawable.setChecked(true);
        mirrorSwitch.setChecked(true);
        mirrorTrackDrawable.setChecked(true);
    }


    /**
     * 设置直播状态
     *
     * @param isLive 是否正在直播
     */
    public void setLiveStatus(boolean isLive, boolean isMute) {
        // Any call closes the settings panel. While live, exit and stop-live are hidden and
        // lianmai is shown only when isMute is false; it is not hidden when isMute is true. While
        // not live, exit and stop-live show and lianmai hides.
        settingLayout.setVisibility(View.GONE);
        isLiveState = isLive;
        settingButton.setSelected(false);
        if (isLive) {

                if (!isMute && lianmaiButton != null) {
                    lianmaiButton.setVisibility(View.VISIBLE);
                }

            exitButton.setVisibility(View.GONE);
            stopLiveButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
            stopLiveButton.setVisibility(View.VISIBLE);
            if (lianmaiButton != null) {
                lianmaiButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 同步用户设置状态
     */
    public void syncUserSetting() {
        // Only switches that differ from the server's user setting are updated, through
        // setCameraStatus and setMicStatus; a mic change then reaches setShareEnabled through the
        // mic listener.
        UserSetting fromSys = CCAtlasClient.getInstance().getInteractBean().getUserSetting();
        if (cameraSwitch.isChecked() != fromSys.isAllowVideo()) {
            setCameraStatus(fromSys.isAllowVideo());
        }
        if (micSwitch.isChecked() != fromSys.isAllowAudio()) {
            setMicStatus(fromSys.isAllowAudio());
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        menuButton.setSelected(false);
        statusLayout.setVisibility(View.GONE);
        stopClassTimer();
    }

    /**
     * 切换状态栏显示/隐藏
     */
    public void toggleStatusBar() {

        // Runs on every toggle, closing included: name, room id and start time are re-read from
        // roomActions and the timer is started, and hideStatusBar stops it again when closing,
        // except in the left layout.
        if (roomActions != null) {
            classNameText.setText(roomActions.getUserName());
            classIdText.setText(Tools.getString(R.string.cc_saas_menu_roomid) + roomActions.getRoomId());
            roomStartTime = roomActions.getCurrentTime();
            startClassTimer();
        }
        if (statusLayout.getVisibility() == View.GONE) {
            statusLayout.setVisibility(View.VISIBLE);
            menuButton.setSelected(true);
            if (menuListener != null) {
                menuListener.onMenuOpened();
            }
            // 菜单互斥
            settingButton.setSelected(false);
            settingLayout.setVisibility(View.GONE);
        } else {
            hideStatusBar();
        }
    }

    /**
     * Hides the row that holds the camera switch.
     */
    public void hideOrientationLayout() {
        cameraLayout.setVisibility(View.GONE);

    }
    public void hideMicEnableLayout() {
        micEnableLayout.setVisibility(View.GONE);
    }
    /**
     * 隐藏设置布局
     */
    public void hideSettingLayout() {
        settingButton.setSelected(false);
        settingLayout.setVisibility(View.GONE);
    }

    public MenuStateProvider getRoomActions() {
        return roomActions;
    }


    @Override
    public void onClick(View v) {
        // All branches run inside one try block, so an exception is printed and handed to
        // Tools.handleException instead of propagating; this includes one from a null roomActions
        // in the close, lianmai or refresh branches.
        try {
            int i = v.getId();
            if (i == R.id.menu_setting_iv) {
                // setInspectView gives the settings button an exit icon, and in that mode a click
                // leaves the room.
                if (isInspectMode) {
                    if (roomActions != null) {
                        roomActions.leaveRoom();
                    }
                    return;
                }
                if (!isSettingEnabled) {
                    return;
                }
                // Before toggling, the switches are re-read from roomActions: camera from
                // isCameraOn, mirror from isTeacher, mic from isRecording. The mirror and mic
                // listeners lack an isPressed guard, so a changed value here goes back out through
                // setStopEnabled or setShareEnabled. This sync also runs when the panel is being
                // closed.
                if (roomActions != null) {
                    boolean micOn = roomActions.isCameraOn();
                    cameraSwitch.setChecked(micOn);
                    cameraTrackDrawable.setChecked(micOn);
                    if (!micOn) {
                        orientationLayout.setVisibility(View.GONE);
                        mirrorLayout.setVisibility(View.GONE);
                    } else {
                        orientationLayout.setVisibility(View.VISIBLE);
                        if (isFrontCamera) {
                            mirrorLayout.setVisibility(View.VISIBLE);
                        } else {
                            mirrorLayout.setVisibility(View.GONE);
                        }
                    }
                    boolean isFrontEnabled = roomActions.isTeacher();

                    mirrorSwitch.setChecked(isFrontEnabled);
                    mirrorTrackDrawable.setChecked(isFrontEnabled);

                    boolean isMicEnabled = roomActions.isRecording();
                    micSwitch.setChecked(isMicEnabled);
                    micTrackDrawable.setChecked(isMicEnabled);

                }
                // Opening the settings panel closes the status panel; closing it only hides
                // settings.
                if (settingLayout.getVisibility() == View.GONE) {
                    settingButton.setSelected(true);
                    settingLayout.setVisibility(View.VISIBLE);
                    if (menuListener != null) {
                        menuListener.onMenuOpened();
                    }
                    // 菜单互斥
                    hideStatusBar();

                } else {
                    settingButton.setSelected(false);
                    settingLayout.setVisibility(View.GONE);
                }
            } else if (i == R.id.menu_iv) {
                toggleStatusBar();
            } else if (i == R.id.cc_stop_live) {
                if (roomActions != null) {
                    roomActions.startLive();
                }

            } else if (i == R.id.menu_close_iv) {
                roomActions.leaveRoom();

            } else if (i == R.id.menu_lianmai_iv) {
                roomActions.setCameraEnabled(isLianmaiOn);

            } else if (i == R.id.refresh) {
                roomActions.stopLive();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Tools.handleException(ex);
        }
    }

    // UI更新方法
    public void setCameraStatus(boolean isOn) {
        // This is a programmatic setChecked, so the camera listener returns early and nothing is
        // sent to roomActions. Turning the camera on leaves the mirror row unchanged when the rear
        // camera is selected.
        cameraSwitch.setChecked(isOn);
        cameraTrackDrawable.setChecked(isOn);

        Tools.log(TAG, "setCameraStatus  :" + isOn + "，isFrontCamera " + isFrontCamera);

        if (!isOn) {
            orientationLayout.setVisibility(View.GONE);
            mirrorLayout.setVisibility(View.GONE);
        } else {
            orientationLayout.setVisibility(View.VISIBLE);
            if (isFrontCamera) {
                mirrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In the left layout the exit icon just set is replaced by the left variant. The close button
     * is hidden while not live and is never shown again here.
     */
    public void setInspectView(boolean inspectView) {
        this.isInspectMode = inspectView;
        if (isInspectMode) {
            settingButton.setImageResource(R.mipmap.icon_tool_exit);
            if (isLeftLayout) {
                settingButton.setImageResource(R.mipmap.icon_tool_exit_left);
            }
            handupButton.setVisibility(View.GONE);
        } else {
            handupButton.setVisibility(View.VISIBLE);
        }
        if (!isLiveState) {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void setMicClickStatus(boolean enabled) {
        // Replaces any earlier touch listener. When disabled, every touch is consumed so the
        // switch cannot toggle, and the release shows the muted-by-teacher toast; when enabled it
        // returns false and normal handling proceeds.
        micSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !enabled) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_teacher_mute_mic_hint));
                    return true;
                }
                return !enabled;
            }
        });
    }

    public void setMicStatus(boolean isOn) {
        micSwitch.setChecked(isOn);
        micTrackDrawable.setChecked(isOn);
    }

    public void setRoomMode(int roomMode) {
        // Mode 1 uses live wording; any other mode switches both the stop-live and exit labels to
        // meeting wording. setRoomType also sets these labels, so whichever is called later wins.
        if (roomMode == 1) {
            stopLiveButton.setText(Tools.getString(R.string.cc_end_live));
        } else {
            stopLiveButton.setText(Tools.getString(R.string.cc_end_live_meeting));
            exitButton.setText(Tools.getString(R.string.cc_exit_meeting));
        }
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
        // Types 4 and 5 get meeting labels, and the refresh view is shown only for types 1, 2 and
        // 3. Type 4 alone also switches the toast and timer wording.
        if (roomType == 4 || roomType == 5) {
            stopLiveButton.setText(Tools.getString(R.string.cc_end_meeting));
            exitButton.setText(Tools.getString(R.string.cc_exit_meeting));
        }
        if (roomType == 1 || roomType == 3 || roomType == 2) {
            refreshView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏显示状态
     *
     * @param show 是否显示状态栏
     */
    public void setStatusBar(boolean show) {
        // Toggles only when the current visibility differs from the request: show true with the
        // panel already visible does nothing, and show false with it hidden does nothing.
        boolean shouldToggle = show ?
                statusLayout.getVisibility() == View.GONE :
                statusLayout.getVisibility() != View.GONE;

        if (shouldToggle) {
            toggleStatusBar();
        }
    }

    /**
     * 设置停止直播按钮可用性
     *
     * @param enabled 是否可用
     */
    public void setStopLiveEnable(boolean enabled) {
        // Makes the button visible on every call, including when it is being disabled.
        stopLiveButton.setVisibility(View.VISIBLE);
        stopLiveButton.setEnabled(enabled);

    }

    /**
     * Attached to each switch through CCClickControlSwitch's own click hook; its only effect is
     * the setting hint toast.
     */
    private class SettingHintClickListener implements CCClickControlSwitch.SwitchClickListener {
        @Override
        public void onClick() {
            DragUtils.showToast(Tools.getString(R.string.cc_setting_hint));
        }
    }
}
