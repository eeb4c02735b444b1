// Plain stand-in for the other classroom's SDK (not available): its saved settings, kept in the same
// preferences file as the room screens' own.
package com.zalnotra.utils;

import android.content.Context;

public class SharePreferenceUtil {

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
