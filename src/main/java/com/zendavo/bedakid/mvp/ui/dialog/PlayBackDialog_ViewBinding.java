/*
 * Binds PlayBackDialog's RecyclerView field and routes taps on the close text to its onClick
 * through ButterKnife's debouncing listener; unbind clears the field and detaches that listener.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class PlayBackDialog_ViewBinding implements Unbinder {
    private PlayBackDialog target;

    /**
     * The close text has no field on the dialog, so it is kept here for unbind to detach its
     * listener.
     */
    private View viewClose;

    @UiThread
    public PlayBackDialog_ViewBinding(final PlayBackDialog target, View source) {
        this.target = target;

        target.rvPlayback = Utils.findRequiredViewAsType(source, R.id.rvPlayback, "field 'rvPlayback'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws.
        PlayBackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvPlayback = null;

        viewClose.setOnClickListener(null);
        viewClose = null;

    }
}
