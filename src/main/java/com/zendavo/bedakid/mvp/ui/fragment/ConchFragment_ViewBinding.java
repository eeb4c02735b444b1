/*
 * Connects ConchFragment's view fields to its inflated layout and routes clicks on the back-to-top
 * image to onViewClicked. The constructor looks up each required view by id, checks its type, and
 * keeps the image so its listener can be removed later. unbind clears every field and may run only
 * once.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ConchFragment target;

    /**
     * Kept separately because unbind nulls the fragment's field before it removes this view's
     * listener.
     */
    private View ivTopView;

    @UiThread
    public ConchFragment_ViewBinding(final ConchFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.groupContent = Utils.findRequiredViewAsType(source, R.id.groupContent, "field 'groupContent'", Group.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.groupEmpty, "field 'groupEmpty'", Group.class);
        target.tvConchCount = Utils.findRequiredViewAsType(source, R.id.tvConchCount, "field 'tvConchCount'", TextView.class);
        target.rvConchDetail = Utils.findRequiredViewAsType(source, R.id.rvConchDetail, "field 'rvConchDetail'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps scroll to the top once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw instead of repeating the
        // work.
        this.target = null;

        target.groupContent = null;
        target.tvTag = null;
        target.groupEmpty = null;
        target.tvConchCount = null;
        target.rvConchDetail = null;
        target.refreshLayout = null;
        target.ivTop = null;

        ivTopView.setOnClickListener(null);
        ivTopView = null;
    }
}
