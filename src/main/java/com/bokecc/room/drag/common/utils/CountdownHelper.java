/*
 * Runs a once-per-second countdown on the main thread and reports each step to a
 * CountdownListener. start stores the counts and listener and posts a first tick. handleMessage
 * then re-posts itself every 1000 ms, decrementing remainingSeconds until it reaches zero, and
 * then calls onFinish. formatTime turns a second count into clock text. Most methods first ask
 * PatchProxy whether a redirected result replaces their body.
 */
package com.bokecc.room.drag.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class CountdownHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int WHAT_TICK = 1;
    /**
     * The handler is bound to the main Looper, so every listener callback runs on the UI thread
     * whichever thread calls start.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 91, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Callbacks see the value before it is decremented. With start(3, 5, l) the ticks
                // report 3, 2 and 1 one second apart, and the next message, with the count at 0,
                // ends the run.
                if (CountdownHelper.this.remainingSeconds > 0) {
                    if (CountdownHelper.this.listener != null) {
                        CountdownHelper.this.listener.onTick(remainingSeconds);
                        CountdownHelper.this.listener.onTimeText(CountdownHelper.this.getFormattedRemaining());
                        // onPartialTick fires only once the count is below the total, so a run
                        // started with remaining equal to total skips it on the first tick.
                        if (CountdownHelper.this.remainingSeconds < CountdownHelper.this.totalSeconds) {
                            CountdownHelper.this.listener.onPartialTick(remainingSeconds);
                        }
                    }
                    CountdownHelper.this.handler.sendEmptyMessageDelayed(1, 1000);
                    CountdownHelper.this.remainingSeconds--;
                    return;
                }
                CountdownHelper.this.handler.removeMessages(1);
                CountdownHelper.this.running = false;
                if (CountdownHelper.this.listener != null) {
                    CountdownHelper.this.listener.onFinish();
                }
            }
        }
    };
    private boolean running = false;
    private int totalSeconds;
    private int remainingSeconds;
    private CountdownListener listener;

    /**
     * Builds HH:MM:SS and pads each part below 10 with a zero: 3725 gives 01:02:05 and 65 gives
     * 00:01:05. Null or negative input returns the two-part 00:00.
     */
    public static String formatTime(Long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 89, new Class[]{Long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (time == null || time.longValue() < 0) {
            return "00:00";
        } else {
            long h = time.longValue() / 3600;
            long m = (time.longValue() % 3600) / 60;
            long s = time.longValue() % 60;
            return ("" + (h > 0 ? "" + (h < 10 ? "0" + Long.valueOf(h) : Long.valueOf(h)) + ":" : "00:") + (m < 10 ? "0" + Long.valueOf(m) : Long.valueOf(m)) + ":") + (s < 10 ? "0" + Long.valueOf(s) : Long.valueOf(s));
        }
    }

    public void start(int remainingSeconds, int totalSeconds, CountdownListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(remainingSeconds), new Integer(totalSeconds), listener}, this, changeQuickRedirect, false, 87, new Class[]{int.class, int.class, CountdownListener.class}, void.class).isSupported) {
            return;
        }
        // The listener's onFinish is called before the new countdown is set up.
        // removeCallbacksAndMessages drops any tick still queued from an earlier run, so two tick
        // chains never run at once.
        this.running = false;
        this.listener = listener;
        listener.onFinish();
        this.totalSeconds = totalSeconds;
        this.handler.removeCallbacksAndMessages(null);
        this.remainingSeconds = remainingSeconds;
        this.handler.sendEmptyMessage(1);
    }

    public interface CountdownListener {
        void onFinish();

        void onPartialTick(int i);

        void onTick(int i);

        void onTimeText(String str);
    }

    public void setRunning(boolean running2) {
        this.running = running2;
    }

    public int getRemainingSeconds() {
        return this.remainingSeconds;
    }

    public String getFormattedRemaining() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return formatTime(Long.valueOf((long) this.remainingSeconds));
    }

    /**
     * After release the handler field is null, so start cannot be called on this instance again.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90, new Class[0], void.class).isSupported) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.listener = null;
    }

    public boolean isRunning() {
        return this.running;
    }
}
