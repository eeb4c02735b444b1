// Small stand-in for the classroom cloud client's helpers: those with a plain local meaning do that work on the host.
package com.bokecc.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bokecc.common.application.ApplicationData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the classroom cloud client's helper class: logging goes to logcat, and the helpers
 * with a plain local meaning (strings, sizes, toasts, time formats, the keyboard) do that work
 * with the application context in {@link ApplicationData#globalContext}.
 */
public class Tools {
    private static final String TAG = "CCClass";
    private static long lastClickTime;

    private static Context context() {
        return ApplicationData.globalContext;
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void handleException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void handleException(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void handleException(String tag, Throwable e) {
        Log.e(tag, "exception", e);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int dipToPixel(float dip) {
        return (int) (dip * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBar(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showToast(String msg) {
        showToast(msg, false);
    }

    public static void showToast(int resId, boolean longTime) {
        showToast(getString(resId), longTime);
    }

    public static void showToast(final String msg, final boolean longTime) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A click within {@code interval} ms of the last accepted one is a double click. */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Milliseconds as mm:ss. */
    public static String getTimeStrmmss(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getTimeLongToString(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String intToHex(int value) {
        return "0x" + Integer.toHexString(value);
    }

    public static GradientDrawable getGradientDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable getGradientDrawable(int color, float radius, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = getGradientDrawable(color, radius);
        drawable.setStroke((int) Math.ceil(strokeWidth), strokeColor);
        return drawable;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getRootPath() {
        return context().getFilesDir().getAbsolutePath();
    }

    public static String getSdcardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static Bitmap getBitmapFormId(int resId) {
        return BitmapFactory.decodeResource(context().getResources(), resId);
    }
}
