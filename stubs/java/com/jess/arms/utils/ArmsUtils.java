// Small stand-in for the unserved MVP framework (com.jess.arms): starting screens, sizes and the AppComponent lookup.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;

import app.base.ComponentProvider;
import app.component.AppComponent;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(BaseApplication.application, activityClass));
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Shows the text at the bottom of the top activity. */
    public static void snackbarText(String text) {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null) {
            Snackbar.make(top.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // An application that is not a ComponentProvider fails the cast here; MVPArms first checks
        // for its own App interface and throws an IllegalStateException that names it.
        return ((ComponentProvider) context.getApplicationContext()).getComponent();
    }
}
