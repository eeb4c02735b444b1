/*
 * Connects BookExerciseFindFragment's tip, web view and commit fields to views found by id,
 * failing at bind time if any is missing. There are no click bindings, so unbind only clears the
 * three fields. It may run only once.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;

public class BookExerciseFindFragment_ViewBinding implements Unbinder {
    private BookExerciseFindFragment target;

    @UiThread
    public BookExerciseFindFragment_ViewBinding(BookExerciseFindFragment target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BDWebView.class);
        target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookExerciseFindFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views, including the web
        // view.
        target.tvTip = null;
        target.mWebView = null;
        target.ivCommit = null;
    }
}
