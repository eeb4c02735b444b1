/*
 * Binds CancelCourseFragment's course list, refresh layout, empty-state layout and its two text
 * views by id. No click listeners are attached here, and unbind() only nulls these fields; calling
 * it twice throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class CancelCourseFragment_ViewBinding implements Unbinder {
    private CancelCourseFragment target;

    /**
     * Each lookup throws IllegalStateException when the id is missing under source or the view is
     * not of the expected type.
     */
    @UiThread
    public CancelCourseFragment_ViewBinding(CancelCourseFragment target, View source) {
        this.target = target;

        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.srlCourse = Utils.findRequiredViewAsType(source, R.id.srlCourse, "field 'srlCourse'", SmartRefreshHorizontal.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
        target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tvNoCourse, "field 'tvNoCourse'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second call fail at the check above.
        this.target = null;

        target.rvCourse = null;
        target.srlCourse = null;
        target.clEmpty = null;
        target.tvNoCourse = null;
        target.tvContact = null;
    }
}
