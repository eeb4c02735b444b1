/*
 * Runs a repeating connectivity check on the main thread. Once started, it asks CCSocketManager
 * whether the push connection is up every ten seconds, logs a warning when it is not, and
 * schedules itself again. The shared Handler and the single Runnable let stop() cancel the pending
 * check, and startDetect() cancels first so repeated starts never run two chains.
 */
package com.bokecc.sskt.base.push;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.utils.Tools;

/**
 * 按推送连接的情况检测网络：连接建立后开始，每隔一段时间检查一次推送是否仍然连接。
 */
public class SocketDetectManager {
    /**
     * Used both as the delay before the first check and as the gap between later checks.
     */
    private static final long INTERVAL_MS = 10000;
    private static final SocketDetectManager INSTANCE = new SocketDetectManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!CCSocketManager.getInstance().isConnected()) {
                Tools.logw("SocketDetectManager", "push connection lost");
            }
            // Reschedules whatever the result, so checks keep running until stop(); a lost
            // connection is only logged.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static SocketDetectManager getInstance() {
        return INSTANCE;
    }

    public void startDetect() {
        // Without this, a second startDetect() would leave two pending posts and halve the
        // interval.
        stop();
        handler.postDelayed(check, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }
}
