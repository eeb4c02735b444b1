/*
 * Shows a modal call-name prompt that counts down from a given number of seconds and closes itself
 * at zero, with a close button and a confirm button that reports to a listener. The constructor
 * stores the time and listener and then calls show(), which runs onCreate to inflate the layout,
 * bind the buttons and start the countdown. tickTask runs on a main-thread Handler, lowers
 * remainingSeconds once per tick, redraws the time text and reschedules itself until counting is
 * cleared or the time runs out. Most methods first make a PatchProxy.proxy call and return early
 * when its result reports isSupported.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bokecc.common.utils.TimeUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;

public class CallNameDialog extends WrapContentDialog {
    /**
     * Called only on confirm clicks; the close button and a timeout dismiss without calling it.
     */
    private CallNameConfirmListener listener;

    public interface CallNameConfirmListener {
        void onConfirm();
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private ImageButton closeButton;
    private TextView timeTextView;
    private Button confirmButton;
    /**
     * Bound to the main looper, so tickTask always runs on the UI thread, where it may update the
     * text view and dismiss the dialog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Seconds left; the constructor replaces the -1 default before show() starts the countdown.
     */
    private int remainingSeconds = -1;

    /**
     * Checked by tickTask: once stopCountdown clears it, a run that still happens returns without
     * rescheduling, ending the chain.
     */
    private boolean counting = false;

    /**
     * The fields must be set before show(), because show() runs onCreate, which wires the confirm
     * listener and starts the countdown from remainingSeconds.
     */
    public CallNameDialog(Context context,int time,CallNameConfirmListener listener) {
        super(context);
        mContext = context;
        remainingSeconds = time;
        this.listener = listener;
        show();
    }

    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        counting = true;
        // The first tick comes a fixed 1000 ms after the start; later ticks are aligned to whole
        // seconds of uptime by tickTask.
        mHandler.postDelayed(tickTask, 1000);
    }

    private void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        counting = false;
        mHandler.removeCallbacks(tickTask);
    }

    private void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismiss();
        // Stopping the tick chain as well keeps the countdown from decrementing and redrawing
        // after the dialog is gone.
        stopCountdown();
    }

    private void refreshTimeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Concatenation with "" turns whatever formatNamed returns into a String for the span.
        String formatted = "" + TimeUtil.formatNamed(remainingSeconds);

        SpannableString spannableString = new SpannableString(formatted);
        // The span runs from 0 to the full length, so the whole text is white.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.white)), 0, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeTextView.setText(spannableString);

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = findViewById(R.id.id_named_close);

        timeTextView = findViewById(R.id.id_named_time_tip);

        confirmButton = findViewById(R.id.id_cc_named_ok);
    }

    public void disableConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs confirmButton to be bound; the constructor's show() runs onCreate, so this holds
        // once construction is done.
        confirmButton.setEnabled(false);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the tick chain, then clears every callback and message still queued on this
        // dialog's own handler; it does not dismiss the dialog.
        stopCountdown();

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2183, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.cc_dialog_call_name_layout);
        setCanceledOnTouchOutside(false);
        super.onCreateWrapContent(savedInstanceState, true);

        // Consume the back key so the dialog cannot be closed with it
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Must run after setContentView and before the listeners are attached, since the buttons
        // are null until it binds them.
        initView();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2191, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeDialog();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2192, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed and the countdown stopped before the listener runs, so
                // onConfirm sees the dialog already closed.
                closeDialog();
                if (listener != null) listener.onConfirm();
            }
        });

        // Started only after the views are bound, since each tick writes to timeTextView.
        startCountdown();

    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2193, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!counting) {
                return;
            }
            // Example with time 3: the first two ticks give 2 and 1, both shown; the third reaches
            // 0 and dismisses, so 0 is never displayed. A start value of 0 or less dismisses on
            // the first tick.
            remainingSeconds -= 1;

            if (remainingSeconds <= 0) {
                // Failures while stopping or dismissing go to Tools.handleException instead of
                // escaping the Handler callback.
                try {
                    stopCountdown();
                    dismiss();
                } catch (Exception e) {
                    Tools.handleException(e);
                }
                return;
            }

            refreshTimeText();

            // Schedule the next tick on the next whole second of uptime
            long currentTime = SystemClock.uptimeMillis();
            // Example: uptime 12345 gives 12345 % 1000 = 345, so the next tick is at 12345 + 655 =
            // 13000; at exactly 13000 a full 1000 is added, giving 14000. postAtTime uses the same
            // uptimeMillis clock.
            long nextTick = currentTime + (1000 - (currentTime % 1000));
            mHandler.postAtTime(tickTask, nextTick);
        }
    };
}
