/*
 * Counts down a fixed duration, calling onTick at roughly even intervals and onFinish once time is
 * up. start() records an absolute deadline on the elapsed-realtime clock and posts one message.
 * Each handled message computes the time left, calls onTick, and schedules the next message until
 * the deadline passes. start, cancel and the message handling all lock this object, so a message
 * dispatched after cancel() sees the flag and stops.
 */
package com.bokecc.room.drag.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public abstract class CountDownTimer2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    /**
     * start() resets this flag, so a cancelled timer can be started again.
     */
    private boolean mCancelled = false;
    /**
     * The deadline is absolute rather than a remaining count, so late or slow messages do not
     * stretch the total duration.
     */
    private long mStopTimeInFuture;
    private static final int MSG_COUNT_DOWN = 1;
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);
    public abstract void onFinish();

    public final synchronized void cancel() {
        // A supported patch result replaces the whole body, so neither onFinish nor the flag
        // update runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onFinish runs on every cancel, even if the timer never started or has already finished,
        // so subclasses see cancellation as a finish.
        onFinish();
        this.mCancelled = true;
        this.mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    public final synchronized CountDownTimer2 start() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108, new Class[0], CountDownTimer2.class);
        if (proxy.isSupported) {
            return (CountDownTimer2) proxy.result;
        }
        this.mCancelled = false;
        if (mMillisInFuture <= 0) { // nothing to count down, finish at once
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        Handler handler = this.mHandler;
        // The first message is sent without delay, so the first onTick arrives almost at once with
        // nearly the full duration left.
        handler.sendMessage(handler.obtainMessage(MSG_COUNT_DOWN));
        return this;
    }

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so onTick
     * and onFinish run on that thread.
     */
    private Handler mHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {

            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 109, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            synchronized (CountDownTimer2.this) {
                if(mCancelled){
                    return;
                }
                // For example, a 5000 ms timer handled 1200 ms after start gives millisLeft 3800.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // time spent in onTick
                    long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // The time spent in onTick is subtracted so ticks stay on schedule; an
                    // interval of 1000 with a 30 ms onTick gives a delay of 970.
                    long delay = mCountdownInterval - tickDuration;

                    // With an interval of 1000, 400 ms left and a 10 ms onTick, the delay is 390,
                    // and the next message then finds millisLeft <= 0 and calls onFinish.
                    if(millisLeft < mCountdownInterval) {
                        // no tick, just delay until done
                        delay = millisLeft - tickDuration;
                        if (delay < 0) delay = 0;
                    }else{
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while(delay < 0) delay += mCountdownInterval;
                    }

                    // Each tick schedules exactly one follow-up message. For example, a 2300 ms
                    // onTick with a 1000 ms interval moves the delay from -1300 to -300 to 700,
                    // skipping the missed ticks.
                    sendMessageDelayed(obtainMessage(MSG_COUNT_DOWN), delay);
                }
            }
        }
    };
}
