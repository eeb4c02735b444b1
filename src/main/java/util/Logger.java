/*
 * Writes debug messages to logcat under one fixed tag.
 */
package util;

import android.util.Log;

public class Logger {
    private static final String TAG = "BlePenStreamManager_tag";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
