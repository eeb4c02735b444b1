/*
 * Subclass of the com.tencent.smtt WebView in which every constructor first builds the view
 * through the superclass. Each then re-applies AutoSize's global density conversion for the
 * hosting screen. That call casts the context to Activity, so each constructor needs an Activity
 * context and throws ClassCastException for any other kind, such as an application context.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import me.jessyan.autosize.AutoSize;

public class BDWebView extends WebView {
    public BDWebView(Context context) {
        super(context);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }

    public BDWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }

    public BDWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
    }

    public BDWebView(Context context, AttributeSet attributeSet, int i, Map<String, Object> map,
        boolean b) {
        // The map and boolean arguments go to the superclass unchanged; this class reads neither.
        super(context, attributeSet, i, map, b);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }

    /**
     *
     * @param context  Activity的context
     */
    public BDWebView(Context context, AttributeSet attributeSet, int i, boolean b) {
        super(context, attributeSet, i, b);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }

    /**
     * @param context Activity的context
     */
    public BDWebView(Context context, boolean b) {
        super(context, b);
        AutoSize.autoConvertDensityOfGlobal((Activity)context);
    }
}
