/*
 * Reports screen-on, screen-off and unlock events to a ScreenStateListener. setScreenStateListener
 * stores the listener, registers a broadcast receiver for the three actions the first time, and
 * then reports the current screen state from PowerManager straight away. Later broadcasts reach
 * the listener through ScreenStateReceiver. unregisterReceiver removes the receiver and clears the
 * flag, so a later setScreenStateListener registers it again. The receiver calls the listener
 * without a null check, so the listener must stay non-null while the receiver is registered.
 */
package com.bokecc.room.drag.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

public class ScreenStateMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Single receiver instance, reused for every register and unregister so that both calls refer
     * to the same object.
     */
    private ScreenStateReceiver screenStateReceiver;
    private ScreenStateListener screenStateListener;
    /**
     * Keeps the same receiver from being registered twice while it is active.
     */
    private boolean receiverRegistered;

    public ScreenStateMonitor(Context context) {
        mContext = context;
        screenStateReceiver = new ScreenStateReceiver();
    }

    private void registerReceiver() {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], void.class).isSupported) {
            return;
        }
        // PatchProxy END
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registers on mContext; unregisterReceiver uses the same context through this field.
        mContext.registerReceiver(screenStateReceiver, screenStateFilter);
    }

    /**
     * Reports only on or off. An unlocked state is never reported here, only through the
     * user-present broadcast.
     */
    private void notifyCurrentScreenState() {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0], void.class).isSupported) {
            return;
        }
        // PatchProxy END
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isScreenOn()) { // 屏幕亮起状态
            if (screenStateListener != null) {
                screenStateListener.onScreenOn();
            }
        } else { // 屏幕熄灭状态
            if (screenStateListener != null) {
                screenStateListener.onScreenOff();
            }
        }
    }

    public void setScreenStateListener(ScreenStateListener screenStateListener) {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[]{screenStateListener}, this, changeQuickRedirect, false, 195, new Class[]{ScreenStateListener.class}, void.class).isSupported) {
            return;
        }
        // PatchProxy END
        this.screenStateListener = screenStateListener;
        // Registering before reporting the current state means a change in between still arrives
        // as a broadcast. The receiver is registered only once until unregisterReceiver is called.
        if (!receiverRegistered) {
            registerReceiver();
            receiverRegistered = true;
        }
        notifyCurrentScreenState();
    }

    /**
     * Call only after setScreenStateListener has registered the receiver, because
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public void unregisterReceiver() {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 197, new Class[0], void.class).isSupported) {
            return;
        }
        // PatchProxy END
        mContext.unregisterReceiver(screenStateReceiver);
        receiverRegistered = false;
    }

    private class ScreenStateReceiver extends BroadcastReceiver {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the action of the last broadcast received.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // PatchProxy START
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 199, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // PatchProxy END
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                screenStateListener.onUserPresent();
            }
        }
    }

    /**
     * 设置屏幕状态监听
     */
    public interface ScreenStateListener {
        /**
         * 开屏
         */
        void onScreenOn();

        /**
         * 锁屏
         */
        void onScreenOff();

        /**
         * 解锁
         */
        void onUserPresent();
    }

}
