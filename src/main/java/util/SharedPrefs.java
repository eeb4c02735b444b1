/*
 * A process-wide string store over the private "ble_pen" preferences file.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pen's saved values (the last pen's key and MAC).
 */
public class SharedPrefs {
    private static SharedPrefs instance;
    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        // The application context is kept, so the singleton holds on to no activity.
        preferences = context.getApplicationContext().getSharedPreferences("ble_pen", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls just return the same instance.
     */
    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    public String get(String key) {
        // Returns null for a key that was never put.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but reads made right after already see the
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
