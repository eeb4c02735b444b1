/*
 * Static helpers for reporting: a manufacturer, model and OS release string, a record-audio
 * permission check, and the app's version name.
 */
package com.bokecc.sskt.base.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统信息（上报用）
 */
public class SysUtils {

    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean checkAudioPermission(Context context) {
        // checkCallingOrSelfPermission also grants when an IPC caller holds the permission.
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package; if it is not found, "" is returned.
            return "";
        }
    }
}
