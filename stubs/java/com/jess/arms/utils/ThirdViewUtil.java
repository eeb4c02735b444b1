// Small stand-in for the unserved MVP framework (com.jess.arms): view creation and ButterKnife binding for screens and holders.
package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.base.LibraryAvailability;

import butterknife.ButterKnife;

public final class ThirdViewUtil {

    private ThirdViewUtil() {
    }

    /** AutoLayout is not in the app, so every view is left to the default inflation. */
    public static boolean isAutoLayoutEnabled() {
        return LibraryAvailability.HAS_AUTO_LAYOUT;
    }

    public static View createView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public static void bindViews(Object target, View view) {
        ButterKnife.bind(target, view);
    }
}
