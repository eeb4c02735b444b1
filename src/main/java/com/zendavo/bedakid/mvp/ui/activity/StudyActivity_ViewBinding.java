/*
 * Links a StudyActivity to its inflated views. It stores five views in the activity's fields and
 * sends clicks from three of them to onClick through debouncing listeners. The book label serves
 * as both a field and a click target. The clickable views are kept so unbind can remove their
 * listeners. A single unbind clears everything, and a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which marks the bindings as cleared.
     */
    private StudyActivity target;

    private View studyBookView;
    private View backView;
    private View refreshView;

    @UiThread
    public StudyActivity_ViewBinding(final StudyActivity target, View source) {
        this.target = target;

        View view;
        target.srlStudy = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srlStudy'", SmartRefreshLayout.class);
        target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
        // The book label is looked up once and then cast, because the same view fills tvStudyBook
        // and also takes clicks.
        view = Utils.findRequiredView(source, R.id.tv_study_book, "field 'tvStudyBook' and method 'onClick'");
        target.tvStudyBook = Utils.castView(view, R.id.tv_study_book, "field 'tvStudyBook'", TextView.class);
        studyBookView = view;
        // The debounce means quick repeated taps on the label open the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivStudyExpand = Utils.findRequiredViewAsType(source, R.id.iv_study_expand, "field 'ivStudyExpand'", ImageView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_back, "method 'onClick'");
        backView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyActivity target = this.target;
        // Clearing the target at the start makes any second unbind fail instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlStudy = null;
        target.rvStudy = null;
        target.tvStudyBook = null;
        target.ivStudyExpand = null;
        target.clEmpty = null;

        // The listeners are anonymous classes that hold the activity; removing them means the
        // views no longer keep it alive.
        studyBookView.setOnClickListener(null);
        this.studyBookView = null;
        backView.setOnClickListener(null);
        this.backView = null;
        refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
