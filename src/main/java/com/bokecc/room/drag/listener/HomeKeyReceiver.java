/*
 * Broadcast receiver that maps system-dialog-closing broadcasts to HomeKeyListener callbacks by
 * the reason extra. The home key goes to onClick, recent apps to onRecentApps and assist to
 * onAssist, while lock and unknown reasons are ignored. Nothing in this class registers it, so it
 * fires only once registered for Intent.ACTION_CLOSE_SYSTEM_DIALOGS. The listener is optional, and
 * every callback is skipped while it is null.
 */
package com.bokecc.room.drag.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 对Home键、Recent Apps键等进行广播监听
 */
public class HomeKeyReceiver extends BroadcastReceiver {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = "HomeReceiver";
  /**
   * Name of the string extra that carries why the dialogs were closed.
   */
  private static final String REASON_KEY = "reason";
  private static final String REASON_RECENT_APPS = "recentapps";
  private static final String REASON_HOME_KEY = "homekey";
  private static final String REASON_LOCK = "lock";
  private static final String REASON_ASSIST = "assist";

  public interface HomeKeyListener {
    void onClick();
    void onRecentApps();
    void onAssist();
  }

  private HomeKeyListener homeKeyListener;

  public void setHomeKeyListener(HomeKeyListener listener) {
    this.homeKeyListener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // PatchProxy START
    if (PatchProxy.proxy(new Object[]{context,intent}, this, changeQuickRedirect, false, 194, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
      return;
    }
    // PatchProxy END
    String action = intent.getAction();
    Log.i(TAG, "onReceive: action: " + action);
    if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
      // The reason may be missing. Putting the constant on the left of each comparison turns a
      // null reason into no match instead of an exception.
      String reason = intent.getStringExtra(REASON_KEY);
      if (REASON_HOME_KEY.equals(reason)) {
        if (null != homeKeyListener) {
          homeKeyListener.onClick();
        }
      } else if (REASON_RECENT_APPS.equals(reason)) {
        if (null != homeKeyListener) {
          homeKeyListener.onRecentApps();
        }
      } else if (REASON_LOCK.equals(reason)) { // just lock

      } else if (REASON_ASSIST.equals(reason)) {
        if (null != homeKeyListener) {
          homeKeyListener.onAssist();
        }
      }
    }
  }

}
