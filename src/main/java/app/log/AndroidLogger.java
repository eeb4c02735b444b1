/*
 * Adapts EventBus's Logger interface to Android's Log, translating java.util.logging levels to
 * Android priorities and tagging every line with the tag given at construction.
 */
package app.log;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {

    private final static boolean hasAndroidLog;

    static {
        boolean android;
        try {
            Class.forName("android.util.Log");
            android = true;
        } catch (ClassNotFoundException e) {
            android = false;
        }
        hasAndroidLog = android;
    }

    public static boolean isAndroidLogAvailable() {
        return hasAndroidLog;
    }

    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    private int androidLevel(Level level) {
        int value = level.intValue();
        // Uses the standard java.util.logging values: FINEST and FINER (below 500) become VERBOSE,
        // FINE and CONFIG become DEBUG, INFO (800) stays INFO, WARNING (900) becomes WARN, and
        // SEVERE (1000) and above become ERROR.
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) {
            return Log.INFO;
        } else if (value < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        // Level.OFF is dropped; the throwable's stack trace is appended after a newline.
        if (level != Level.OFF) {
            Log.println(androidLevel(level), tag, msg + "\n" + Log.getStackTraceString(th));
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(androidLevel(level), tag, msg);
        }
    }
}
