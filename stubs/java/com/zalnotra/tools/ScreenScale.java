// Plain stand-in for the other classroom SDK's screen-scaling helper (not available): the SDK designs
// its sizes for a 1024 px wide screen and scales them to this one.
package com.zalnotra.tools;

import android.content.Context;

public class ScreenScale {
    private static final float DESIGN_WIDTH = 1024f;

    public static int getScaleValueByWidth(Context context, int value) {
        return Math.round(value * getScreenWidth(context) / DESIGN_WIDTH);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
