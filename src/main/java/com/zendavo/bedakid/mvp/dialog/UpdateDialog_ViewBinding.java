/*
 * Binds UpdateDialog's image, message and two buttons, and sends both button clicks to
 * onViewClicked. unbind clears the fields and listeners, and throws if called twice.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    private UpdateDialog target;

    private View cancleViewRef;
    private View updateViewRef;

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // type.
        target.ivUpdateBg = Utils.findRequiredViewAsType(source, R.id.iv_update_bg, "field 'ivUpdateBg'", ImageView.class);
        target.tvUpdateMsg = Utils.findRequiredViewAsType(source, R.id.tv_update_msg, "field 'tvUpdateMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        cancleViewRef = view;
        // The debouncing listener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        updateViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUpdateBg = null;
        target.tvUpdateMsg = null;
        target.tvCancle = null;
        target.tvUpdate = null;

        // Removing the listeners drops the views' references to the dialog.
        cancleViewRef.setOnClickListener(null);
        cancleViewRef = null;
        updateViewRef.setOnClickListener(null);
        updateViewRef = null;
    }
}
