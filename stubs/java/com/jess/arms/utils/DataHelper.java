// Small stand-in for the unserved MVP framework (com.jess.arms): the app's SharedPreferences ("config").
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jess.arms.base.BaseApplication;

public final class DataHelper {
    private static final String SP_NAME = "config";

    private DataHelper() {
    }

    /** Callers pass the current activity, which is null between screens; the Application serves then. */
    private static SharedPreferences prefs(Context context) {
        return (context != null ? context : BaseApplication.application).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Returns -1 when the key is missing. */
    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
