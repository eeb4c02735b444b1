/*
 * Converts dp to whole pixels by the screen density, rounding positive results to the nearest
 * pixel through the added 0.5.
 */
package com.bokecc.ccdocview;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
