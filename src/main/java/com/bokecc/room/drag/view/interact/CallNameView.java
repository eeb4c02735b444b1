/*
 * Shows a panel with an OK button and a seconds countdown that hides the panel when it reaches
 * zero. show stores the remaining seconds and a listener, then starts a tick Runnable on a
 * main-looper Handler; each tick lowers remainSeconds, redraws the colored time text and reposts
 * itself for the next whole second of uptime. The close button and the OK button both hide the
 * panel and stop the timer, and OK then calls the listener's onConfirm. release stops the timer
 * and clears the handler.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bokecc.common.utils.TimeUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;

public class CallNameView extends FrameLayout {

	/**
	 * When PatchProxy reports a call as supported through this redirect, the method returns at
	 * once and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageButton closeButton;
	private Context mContext;
	private CallNameListener listener;
	private Button okButton;
	private TextView timeTipView;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * 倒计时剩余秒数
	 */
	private int remainSeconds = -1;
	/**
	 * Set by startTimer and cleared by stopTimer; a tick that runs after stopTimer sees false and
	 * does nothing.
	 */
	private boolean running = false;
	private Runnable tickRunnable = new Runnable() {
		public ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void run() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2205, new Class[0], void.class).isSupported) {
        return;
      }
			if (!running) {
				return;
			}

			// Example: show with 3 draws 3; the first tick lands on the next whole second, which
			// can be under 1 s away, and draws 2; the next draws 1; the one after reaches 0, stops
			// and hides the panel without drawing 0. A start value of 1 or less hides the panel on
			// the first tick.
			remainSeconds -= 1;
			if (remainSeconds <= 0){
				try {
					stopTimer();
					setVisibility(GONE);
				} catch (Exception e) {
					Tools.handleException(e);
				}
				return;
			}

			updateTimeText();
			// 15:59:59.300  --> 1000-300+15:59:59.300=15:59:59.000；15:59:59.700  --> 1000-700+15:59:59.700=15:59:60.000
			long now = SystemClock.uptimeMillis();
			long next = now + (1000 - now % 1000);
			mHandler.postAtTime(tickRunnable, next);
		}
	};

	public CallNameView(Context context) {
		super(context);
		init(context);
	}

	public CallNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CallNameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void startTimer() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2199, new Class[0], void.class).isSupported) {
      return;
    }
		// Removing a queued tick first means a second show restarts the count instead of running
		// two chains that each subtract a second.
		mHandler.removeCallbacks(tickRunnable);
		running = true;
		updateTimeText();
		long now = SystemClock.uptimeMillis();
		long next = now + (1000 - now % 1000);
		mHandler.postAtTime(tickRunnable, next);
	}

	private void stopTimer() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2200, new Class[0], void.class).isSupported) {
      return;
    }
		running = false;
		mHandler.removeCallbacks(tickRunnable);
	}

	private void hideAndStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2197, new Class[0], void.class).isSupported) {
      return;
    }
		// Shared by both buttons: hides the panel, then cancels the pending tick.
		setVisibility(GONE);
		stopTimer();
	}

	public interface CallNameListener {
		void onConfirm();
	}

	private void bindViews(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2198, new Class[]{View.class}, void.class).isSupported) {
      return;
    }
		closeButton = view.findViewById(R.id.id_named_close);
		timeTipView = view.findViewById(R.id.id_named_time_tip);
		okButton = view.findViewById(R.id.id_cc_named_ok);
	}

	private void updateTimeText() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2201, new Class[0], void.class).isSupported) {
      return;
    }
		int time = remainSeconds;
		// The text from TimeUtil.formatNamed is colored in full with one opaque ARGB color.
		String timeTip = "" + TimeUtil.formatNamed(time);
		SpannableString spannableString = new SpannableString(timeTip);
		spannableString.setSpan(new ForegroundColorSpan(0xFFFF9502),
				0,
				timeTip.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		timeTipView.setText(spannableString);
	}

	private void init(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2195, new Class[]{Context.class}, void.class).isSupported) {
      return;
    }
		// Inflating with a null root drops the layout root's own layout params, so addView gives
		// the content default FrameLayout params; the buttons are then looked up in that inflated
		// view.
		View view = View.inflate(context, R.layout.cc_dialog_call_name_layout, null);
		addView(view);
		bindViews(view);

		closeButton.setOnClickListener(new OnClickListener() {
			public ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2203, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
				hideAndStop();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {
			public ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2204, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
				hideAndStop();
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});
	}

	/**
	 * 显示点名界面
	 * @param context
	 */
	public void show(Context context, int remainSeconds, CallNameListener listener) {
    if (PatchProxy.proxy(new Object[]{context, new Integer(remainSeconds), listener}, this, changeQuickRedirect, false, 2194, new Class[]{Context.class, int.class, CallNameListener.class}, void.class).isSupported) {
      return;
    }
		// show does not change visibility itself; the timer and the buttons only ever hide the
		// panel.
		this.mContext = context;
		this.remainSeconds = remainSeconds;
		this.listener = listener;
		startTimer();
	}

	public void disableOkButton() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2196, new Class[0], void.class).isSupported) {
      return;
    }
		// Nothing in this class enables the button again.
		okButton.setEnabled(false);
	}

	public void release() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2202, new Class[0], void.class).isSupported) {
      return;
    }
		// stopTimer removes only the tick; clearing with null also drops any other pending
		// callbacks on this handler.
		stopTimer();
		mHandler.removeCallbacksAndMessages(null);
	}
}
