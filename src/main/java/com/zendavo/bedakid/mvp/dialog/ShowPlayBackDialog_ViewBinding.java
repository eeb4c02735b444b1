/*
 * Binds ShowPlayBackDialog's grid and close view and sends close clicks to onViewClicked. unbind
 * clears both fields and the listener, and throws if it is called twice.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class ShowPlayBackDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ShowPlayBackDialog target;

    private View dismmisViewRef;

    @UiThread
    public ShowPlayBackDialog_ViewBinding(final ShowPlayBackDialog target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the layout lacks the grid or it is not a RecyclerView.
        target.rvPlayback = Utils.findRequiredViewAsType(source, R.id.rv_playback, "field 'rvPlayback'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_dismmis, "field 'tvDismmis' and method 'onViewClicked'");
        target.tvDismmis = Utils.castView(view, R.id.tv_dismmis, "field 'tvDismmis'", TextView.class);
        dismmisViewRef = view;
        // The debouncing listener ignores a second click that comes in right after the first.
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
        ShowPlayBackDialog target = this.target;
        // A repeated unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlayback = null;
        target.tvDismmis = null;

        // Removes the listener so the close view no longer references the dialog.
        dismmisViewRef.setOnClickListener(null);
        dismmisViewRef = null;
    }
}
