/*
 * Reads and writes ints and booleans in one private preferences file shared by all keys; each call
 * looks the file up again by name.
 */
package com.bokecc.sskt.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 课堂本地设置（聊天字号、聊天开关等）
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "cc_class_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply writes to disk in the background; a later getInt in the same process already sees
        // the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
