/*
 * Wires CourseActivity's views for ButterKnife. The constructor looks up the course list, its
 * refresh container, the empty view and the no-network group and assigns them to the activity's
 * fields. It then attaches debouncing click listeners to four buttons, all forwarding to the
 * activity's onClick. unbind reverses this, and target doubles as a guard, so a second unbind
 * throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.av.xrtc.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class CourseActivity_ViewBinding implements Unbinder {
    private CourseActivity target;
    private View refreshButton;
    private View publicClassButton;
    private View optionButton;
    private View backButton;

    @UiThread
    public CourseActivity_ViewBinding(CourseActivity courseActivity, View view) {
        this.target = courseActivity;
        courseActivity.rvCourse = Utils.findRequiredViewAsType(view, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        courseActivity.srlCourse = Utils.findRequiredViewAsType(view, R.id.srl_course, "field 'srlCourse'", SmartRefreshHorizontal.class);
        courseActivity.clEmpty = Utils.findRequiredViewAsType(view, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        courseActivity.groupNoNet = Utils.findRequiredViewAsType(view, R.id.group_no_net, "field 'groupNoNet'", Group.class);
        this.backButton = Utils.findRequiredView(view, R.id.btn_back, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives right after another before onClick
        // runs.
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                courseActivity.onClick(view);
            }
        });
        this.refreshButton = Utils.findRequiredView(view, R.id.btn_refresh, "method 'onClick'");
        this.refreshButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                courseActivity.onClick(view);
            }
        });
        this.publicClassButton = Utils.findRequiredView(view, R.id.btn_public_class, "method 'onClick'");
        this.publicClassButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                courseActivity.onClick(view);
            }
        });
        this.optionButton = Utils.findRequiredView(view, R.id.btn_option, "method 'onClick'");
        this.optionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                courseActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseActivity courseActivity = this.target;
        if (courseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call fails the check above.
        this.target = null;
        courseActivity.rvCourse = null;
        courseActivity.srlCourse = null;
        courseActivity.clEmpty = null;
        courseActivity.groupNoNet = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.refreshButton.setOnClickListener(null);
        this.refreshButton = null;
        this.publicClassButton.setOnClickListener(null);
        this.publicClassButton = null;
        this.optionButton.setOnClickListener(null);
        this.optionButton = null;
    }
}
