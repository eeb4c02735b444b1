// Small stand-in for utilcode (the served 1.30.7 needs AndroidX): shows a toast on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Off the main thread, the toast is posted to it. A gravity of -1 keeps the toast's default
 * placement.
 */
public final class ToastUtils {
    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    public static ToastUtils make() {
        return new ToastUtils();
    }

    public static void showShort(CharSequence text) {
        make().show(text);
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void show(int resId) {
        show(StringUtils.getString(resId));
    }

    public void show(CharSequence text) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
