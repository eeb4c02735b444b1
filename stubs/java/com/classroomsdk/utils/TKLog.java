// Plain stand-in for the other classroom's SDK (not available): its log switch; an upload goes to the
// device log, as there is no log server.
package com.classroomsdk.utils;

import android.util.Log;

public class TKLog {
    private static boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void uploadLog(String message) {
        if (enabled) {
            Log.i("TKLog", message);
        }
    }
}
