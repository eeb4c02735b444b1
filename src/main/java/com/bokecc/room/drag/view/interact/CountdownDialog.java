/*
 * A modal countdown dialog that shows the remaining time as five single-character TextViews in
 * "MM:SS" form, ticking once per second on the main thread. Creating it calls show(), whose
 * onCreate inflates the layout, looks up the views and starts the timer. Each tick lowers
 * remainingSeconds and redraws the digits. At zero the ticks stop and the digits fade out and back
 * in without end. Back-key presses and outside touches are ignored, so only the close button or
 * cancelAndClose ends it, cancelling the animation and the pending tick.
 */
package com.bokecc.room.drag.view.interact;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;

/**
 * 倒计时dialog
 */
public class CountdownDialog extends WrapContentDialog {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once and uses the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout rootLayout;
    private ImageButton closeButton;
    /**
     * One character of the formatted time per view, filled left to right, so timeDigit3 receives
     * the colon.
     */
    private TextView timeDigit1, timeDigit2, timeDigit3, timeDigit4, timeDigit5;
    private Context mContext;

    /**
     * Created in the constructor before show() so it exists by the time the timer can reach zero;
     * it holds the blink animator and is cancelled in cancelAndClose.
     */
    private AnimatorSet animatorSet;
    /**
     * Bound to the main looper, so tickRunnable runs on the UI thread and may update the TextViews
     * directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds still to count; the -1 default is replaced by the constructor argument before the
     * timer starts.
     */
    private long remainingSeconds = -1;
    /**
     * Set by startTimer and cleared by stopTimer; tickRunnable checks it so a tick that runs after
     * stopping does nothing.
     */
    private boolean running = false;

    /**
     * Runs one second per call and reposts itself until the count reaches zero, then starts the
     * blink instead of reposting. Starting from 3 it shows 00:02, 00:01, then 00:00 and the blink.
     */
    private Runnable tickRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2323, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Stops a tick that was already dispatched when stopTimer ran.
            if (!running) return;

            remainingSeconds--;

            // Also catches a start value of 0 or below: 0 becomes -1 here, is clamped back to 0,
            // and the blink starts on the first tick.
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
                updateTimeText();
                startBlinkAnimation();
            } else {
                updateTimeText();
                // 1秒后再执行下一次
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Fields must be set before show(), because show() runs onCreate, which starts the timer and
     * later needs animatorSet and remainingSeconds.
     */
    public CountdownDialog(Context context, long remainingSeconds) {
        super(context);
        animatorSet = new AnimatorSet();
        mContext = context;
        this.remainingSeconds = remainingSeconds;
        show();
    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = true;
        // The first decrement happens one second after start, not immediately.
        mHandler.postDelayed(tickRunnable, 1000);
    }

    private void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = false;
        // Removes a queued tick so the Handler no longer holds tickRunnable after the dialog
        // closes.
        mHandler.removeCallbacks(tickRunnable);
    }

    private void updateTimeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads exactly five characters. For 125 seconds formatTime gives "02:05", so the views
        // show 0, 2, :, 0, 5.
        char[] time = formatTime(remainingSeconds).toCharArray();
        timeDigit1.setText(String.valueOf(time[0]));
        timeDigit2.setText(String.valueOf(time[1]));
        timeDigit3.setText(String.valueOf(time[2]));
        timeDigit4.setText(String.valueOf(time[3]));
        timeDigit5.setText(String.valueOf(time[4]));
    }
    private void startBlinkAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets an opaque colour on all digits before the animator starts changing their alpha.
        timeDigit1.setTextColor(Color.parseColor("#fff81f1f"));
        timeDigit2.setTextColor(Color.parseColor("#fff81f1f"));
        timeDigit3.setTextColor(Color.parseColor("#fff81f1f"));
        timeDigit4.setTextColor(Color.parseColor("#fff81f1f"));
        timeDigit5.setTextColor(Color.parseColor("#fff81f1f"));
        // The 1 to 100 values themselves are not read; the listener uses only the animated
        // fraction over each one-second pass.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE); // 永久循环
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2324, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Turns the fraction into an alpha that falls from 255 to 0. At fraction 0.5,
                // progress is 127, leng is 128, the hex is "80" and the colour is "#80f93930".
                int progress = (int) (animation.getAnimatedFraction() * 255);
                String alphaHex = "";
                int leng = 255;
                leng -= progress;

                // Values 0 to 9 are the same in decimal and hex, so a leading "0" gives a valid
                // two-digit alpha such as "07"; fraction 1.0 gives "00", fully transparent.
                if (leng < 10) {
                    alphaHex = "0" + leng;
                } else {
                    alphaHex = Integer.toHexString(leng);
                    // Pads 10 to 15, whose hex form is one letter such as "a", to two characters
                    // so the colour string keeps eight hex digits.
                    if (alphaHex.length() == 1) {
                        alphaHex = "0" + alphaHex;
                    }
                }
                String color = "#" + alphaHex + "f93930";
                if (timeDigit1 != null) {
                    timeDigit1.setTextColor(Color.parseColor(color));
                    timeDigit2.setTextColor(Color.parseColor(color));
                    timeDigit3.setTextColor(Color.parseColor(color));
                    timeDigit4.setTextColor(Color.parseColor(color));
                    timeDigit5.setTextColor(Color.parseColor(color));
                }
            }
        });

        // With an infinite repeat count, REVERSE makes the digits fade out and then back in on
        // each cycle instead of jumping back to opaque.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    /**
     * Builds zero-padded "MM:SS" text. 7 becomes "00:07", 120 becomes "02:00" and 125 becomes
     * "02:05".
     */
    private String formatTime(long seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 2321, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (seconds < 60) {
            return "00:" + (seconds < 10 ? "0" : "") + seconds;
        } else if (seconds >= 60) {
            long minute = seconds / 60;
            int second = (int) (seconds % 60);
            if (second == 0) {
                return (minute < 10 ? "0" : "") + minute + ":00";
            } else {
                return ((minute < 10) ? "0" + minute : "" + minute) + ":"
                        + ((second < 10) ? "0" : "") + second;
            }
        } else {
            return null;
        }
    }

    /**
     * The views only exist after setContentView, so this must run after it in onCreate.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout = findViewById(R.id.rl_root);
        closeButton = findViewById(R.id.id_named_close);
        timeDigit1 = findViewById(R.id.id_named_time_1);
        timeDigit2 = findViewById(R.id.id_named_time_2);
        timeDigit3 = findViewById(R.id.id_named_time_3);
        timeDigit4 = findViewById(R.id.id_named_time_4);
        timeDigit5 = findViewById(R.id.id_named_time_5);
    }

    /**
     * Public way to close the dialog from outside as well as from the close button. It cancels the
     * blink, dismisses the dialog and removes any pending tick.
     */
    public void cancelAndClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet.cancel();
        dismiss();
        stopTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2314, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        // The layout is set first because initView and the close-button listener depend on its
        // views.
        setContentView(R.layout.cc_dialog_timer_layout);
        setCanceledOnTouchOutside(false);
        super.onCreateWrapContent(savedInstanceState, true);
        // Consumes every back-key event, both down and up, so back cannot dismiss the dialog. With
        // outside touches also disabled, the close button is the only way out for the user.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initView();
        closeButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2322, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelAndClose();
            }
        });
        // Started last, after the views are found, because the first tick writes to the digit
        // views.
        startTimer();
    }
}
