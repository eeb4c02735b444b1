/*
 * Connects ShowMsgDialog's view fields to views in its inflated layout and sends both button
 * clicks to onViewClicked. ButterKnife.bind in the dialog creates it, and the dialog's
 * onDestroyView calls unbind, which clears the fields and listeners. A second unbind throws.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class ShowMsgDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShowMsgDialog target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View cancleViewRef;
    private View updateViewRef;

    @UiThread
    public ShowMsgDialog_ViewBinding(final ShowMsgDialog target, View source) {
        this.target = target;

        View view;
        // Throws, with this description in its message, if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        cancleViewRef = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
        // double tap triggers one call.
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
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'tvDialogMsg'", TextView.class);
        // Stored as a plain View, so no cast check is needed.
        target.v_line=Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowMsgDialog target = this.target;
        // Fails fast on a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancle = null;
        target.tvUpdate = null;
        target.tvDialogTitle = null;
        target.tvDialogMsg = null;
        target.v_line=null;

        // Removing the listeners stops the views from referencing the dialog after unbinding.
        cancleViewRef.setOnClickListener(null);
        cancleViewRef = null;
        updateViewRef.setOnClickListener(null);
        updateViewRef = null;
    }
}
