/*
 * Links a ReviewCourseActivity to its inflated views. It finds three views by id and stores them
 * in the activity's fields. It also sends clicks from four views to the activity's onClick through
 * debouncing listeners. The clickable views are kept here only so unbind can take their listeners
 * off. After one unbind, every reference is cleared and a second call fails.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;

public class ReviewCourseActivity_ViewBinding implements Unbinder {
    /**
     * A null target is the sign that unbind has already run.
     */
    private ReviewCourseActivity target;

    private View backView;
    private View refreshView;
    private View mainView;
    private View studyView;

    @UiThread
    public ReviewCourseActivity_ViewBinding(final ReviewCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is the
        // wrong type; the quoted text names the field in that error.
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", TabIndicator.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'flContainer'", FrameLayout.class);
        target.groupStudy = Utils.findRequiredViewAsType(source, R.id.group_study, "field 'groupStudy'", Group.class);
        view = Utils.findRequiredView(source, R.id.iv_main_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops clicks that come in before the main thread has finished
        // with the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_refresh, "method 'onClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_main, "method 'onClick'");
        mainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_study, "method 'onClick'");
        studyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewCourseActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIndicator = null;
        target.flContainer = null;
        target.groupStudy = null;

        // Each listener is an anonymous class that holds the activity. Removing it breaks that
        // link, so the views no longer hold on to the activity.
        backView.setOnClickListener(null);
        this.backView = null;
        refreshView.setOnClickListener(null);
        this.refreshView = null;
        mainView.setOnClickListener(null);
        this.mainView = null;
        studyView.setOnClickListener(null);
        this.studyView = null;
    }
}
