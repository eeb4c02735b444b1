/*
 * Shows a class-ending tip with a minute:second countdown to the end time given in a
 * CCCountClassOverInfo. show makes the view visible and sets the tip text. When the end time is
 * still ahead, it starts a main-thread Handler that runs countdownTask once a second, decrementing
 * remainingSeconds and rewriting the count label until it reaches zero. The running flag and
 * remainingSeconds are shared by the task, the start and stop methods and the window callbacks.
 * Detaching stops the ticks, reattaching while visible resumes them, and the close button hides
 * the view and stops them.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;

/**
 * 结束倒计时弹窗
 */
public class CCClassEndTipView extends FrameLayout {
    /**
     * Bound to the main looper, so each tick updates the TextViews on the UI thread whatever
     * thread called show.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays -1 until show computes a count. onAttachedToWindow only resumes the countdown when
     * this is above zero.
     */
    private long remainingSeconds = -1;
    /**
     * Checked by countdownTask, so a tick that still runs after stopCountdown does nothing.
     */
    private boolean running = false;

    private TextView countView;
    private TextView tipView;
    private CCCountClassOverInfo classOverInfo;
    //修复Robust内部类使用的补丁
    public static ChangeQuickRedirect changeQuickRedirect;

    public CCClassEndTipView(Context context) {
        super(context);
        initView(context);
    }

    public CCClassEndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCClassEndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2097, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        running = true;
        // The first tick comes after one second, so the label first shows one second less than the
        // remainder that show computed.
        mHandler.postDelayed(countdownTask, 1000);
    }

    /**
     * 暂停倒计时
     */
    private void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2098, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }

        running = false;
        // Removing the pending task stops the handler from holding and updating the view after it
        // is detached or hidden.
        mHandler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that onDetachedFromWindow stopped, but only if time is left and the
        // view is visible. The running check avoids posting a second chain of ticks.
        if (!running && remainingSeconds > 0 && getVisibility() == View.VISIBLE) {
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching so ticks do not keep updating a view that is off screen.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2095,
            new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflated with this view as the parent, so the ids below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.cc_class_end_tip_layout, this, true);
        findViewById(R.id.cc_class_end_tip_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2102,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                hideTip();
            }
        });
        countView = (TextView) findViewById(R.id.cc_class_end_tip_count);
        tipView = (TextView) findViewById(R.id.cc_class_end_tip);
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2103,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (!running) {
                return;
            }

            // Decrements and then clamps. At 1 the tick sets 0, shows "00:00" and posts nothing
            // more. Above 1 it shows the new value and reposts itself.
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
                refreshCount();
                mHandler.removeCallbacks(this);
            } else {
                refreshCount();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void refreshCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2099, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }

        countView.setText(formatTime(remainingSeconds));
    }

    /**
     * 隐藏结束弹窗
     */
    private void hideTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2101, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }

        // Uses INVISIBLE, not GONE, and show only acts while the view is GONE, so later show calls
        // do nothing once the tip is closed.
        setVisibility(INVISIBLE);
        stopCountdown();
    }

    /**
     * 格式化剩余时间
     */
    private String formatTime(long remainingTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(remainingTime)}, this,
                changeQuickRedirect, false, 2100, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // 不足60s
        if (remainingTime < 60) {
            return "00:" + (remainingTime < 10 ? "0" : "") + remainingTime;

        } else if (remainingTime >= 60) {
            // Minutes are not capped at 59 or turned into hours. 75 gives "01:15", 120 takes the
            // zero-second branch and gives "02:00", and 3700 gives "61:40".
            long minute = remainingTime / 60;
            int second = (int) (remainingTime % 60);

            if (second != 0) {
                return (minute < 10 ? "0" + minute + ":" : minute + ":") + (second < 10 ? "0" : "") + second;
            } else {
                return (minute < 10 ? "0" : "") + minute + ":00";
            }
        }
        return null;
    }

    /**
     * 显示结束弹窗
     */
    public synchronized void show(CCCountClassOverInfo overInfo) {
        if (PatchProxy.proxy(new Object[]{overInfo}, this, changeQuickRedirect, false, 2096,
            new Class[]{CCCountClassOverInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Acts only when the view is GONE and the room is live, so repeated calls while the tip is
        // showing are ignored.
        if (getVisibility() == View.GONE && CCAtlasClient.getInstance().isRoomLive()) {
            setVisibility(View.VISIBLE);
            classOverInfo = overInfo;
            tipView.setText(overInfo.getClassover_tips());
            // Both times are cut to whole seconds before subtracting. An end_time of 125000 ms and
            // a current time of 5000 ms leave 120 seconds, and the first tick shows "01:59".
            long endTime = overInfo.getEnd_time() / 1000;
            long currentTime = Tools.getCurrentTimeMillis() / 1000;
            if (endTime > currentTime) {
                remainingSeconds = endTime - currentTime;
                startCountdown();
            } else {
                // When the end time has already passed, the label shows zero, no countdown starts
                // and remainingSeconds keeps its previous value.
                countView.setText("00:00");
            }
        }
    }
}
