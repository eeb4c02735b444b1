// Small stand-in for the classroom cloud client's helpers: those with a plain local meaning do that work on the host.
package com.bokecc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * Stand-in for the classroom cloud client's screen-size helper, computed from the display.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The whole display, system bars included. */
    public static Point getRealHeight(Context context) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }
}
