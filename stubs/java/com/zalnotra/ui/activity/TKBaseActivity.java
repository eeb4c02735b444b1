// Plain stand-in for the other classroom's SDK (not available): the base of its screens. It keeps the
// screen measures its class screens share and lists the room parameters a screen was opened with.
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalnotra.AppManager;
import com.zalnotra.tools.ScreenScale;

import java.util.TreeSet;

public class TKBaseActivity extends FragmentActivity {
    public static int heightStatusBar;
    public static int mScreenValueWidth;
    /** Whether the screen has a notch beside the content, which takes the status bar's height. */
    public static boolean isHaiping;
    public static int allMargin = 4;
    public static int toolBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heightStatusBar = ScreenScale.getStatusBarHeight(this);
        mScreenValueWidth = ScreenScale.getScreenWidth(this);
        toolBarHeight = ScreenScale.getScaleValueByWidth(this, 48);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** The parameters the screen was opened with, one "name: value" a line. */
    protected String roomFields() {
        StringBuilder fields = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                fields.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        return fields.toString().trim();
    }
}
