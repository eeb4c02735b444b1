/*
 * Connects CourseTestFragment's annotated view fields and its onClick handler to views of an
 * inflated layout, and releases them again. The constructor looks up each required view by id,
 * casts it and assigns it to the fragment, and gives the four clickable views listeners that
 * forward to target.onClick. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every reference and may run only once.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class CourseTestFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private CourseTestFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View previousView;
    private View nextView;
    private View backView;
    private View titleView;

    @UiThread
    public CourseTestFragment_ViewBinding(CourseTestFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the layout lacks the id or the view has
        // another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
        previousView = view;
        // The debouncing listener drops a second click that arrives before the first one's frame
        // has passed, then forwards to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flTest = Utils.findRequiredViewAsType(source, R.id.fl_test, "field 'flTest'", FrameLayout.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back button and title bar bind only the click method; the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title, "method 'onClick'");
        titleView = view;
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
        CourseTestFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.tvPageNum = null;
        target.ivPrevious = null;
        target.ivNext = null;
        target.flTest = null;
        target.clTitle = null;
        target.tvTitle = null;
        // Listeners are removed so the views no longer reference the fragment after unbinding.
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
