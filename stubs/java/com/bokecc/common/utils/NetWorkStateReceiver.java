// Small stand-in for the classroom cloud client's helpers: those with a plain local meaning do that work on the host.
package com.bokecc.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the classroom cloud client's connectivity receiver: when the network is lost and
 * has not come back within {@link #DISCONNECT_TIMEOUT_MS}, the listener hears about it.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static final long DISCONNECT_TIMEOUT_MS = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerConnectoListener listener;
    private Context context;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (context != null && !NetUtils.isNetworkAvailable(context) && listener != null) {
                listener.onTimerDisConnected();
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        handler.removeCallbacks(check);
        if (!NetUtils.isNetworkAvailable(context)) {
            handler.postDelayed(check, DISCONNECT_TIMEOUT_MS);
        }
    }

    public void setOnTimerConnectoListener(OnTimerConnectoListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
        handler.removeCallbacks(check);
    }

    public interface OnTimerConnectoListener {
        void onTimerDisConnected();
    }
}
