// Plain stand-in for the other classroom SDK's screen-scaling helper (the SDK is not available): the
// SDK sizes views designed for a 1024 px wide screen to this one. The layouts here are written in dp,
// which Android already scales, so scaleView leaves a view as it is; getScaleValueByWidth scales a
// design size to this screen's width.
package com.classroomsdk.tools;

import android.content.res.Resources;
import android.view.View;

public class ScreenScale {
    private static final float DESIGN_WIDTH = 1024f;

    public static void scaleView(View view, String tag) {
    }

    public static int getScaleValueByWidth(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }
}
