// Small stand-in for the unserved AutoLayout library: the app does not use AutoLayout, so sizes stay as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }
}
