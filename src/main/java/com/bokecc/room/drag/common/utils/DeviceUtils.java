/*
 * Two static device queries. isLocationEnabled reads the system location-mode setting and reports
 * whether it is anything other than off. getTargetSdkVersion looks up the target SDK of the
 * package named by Tools.getPackageName through ApplicationData.globalContext, and returns -1 when
 * the lookup fails.
 */
package com.bokecc.room.drag.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class DeviceUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isLocationEnabled(Context context) {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[] { context }, null, changeQuickRedirect, true, 181,
        new Class[] { Context.class }, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    // PatchProxy END
    int locationMode = 0;
    try {
      locationMode = Settings.Secure.getInt(context.getContentResolver(),  Settings.Secure.LOCATION_MODE);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      // A missing setting counts as location disabled.
      return false;
    }
    // Every mode other than off counts as enabled, whichever accuracy level it uses.
    return locationMode != Settings.Secure.LOCATION_MODE_OFF;
  }

  public static int getTargetSdkVersion() {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 182, new Class[0], int.class);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // PatchProxy END

    int targetVersionCode = -1;
    try {
      // Any exception here is caught and leaves the result at -1, including one from an unset
      // global context or an unknown package name.
      PackageManager pm = ApplicationData.globalContext.getPackageManager();
      PackageInfo info = pm.getPackageInfo(Tools.getPackageName(), 0);

      // A null package info or application info also leaves the result at -1.
      if (info != null && info.applicationInfo != null) {
        targetVersionCode = info.applicationInfo.targetSdkVersion;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return targetVersionCode;
  }
}
