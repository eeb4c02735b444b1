/*
 * Connects a FinishCourseFragment to its inflated layout. The constructor looks up five views by
 * id in the given root view, checks each against its expected type and stores it in the fragment's
 * field. unbind later sets those fields and the held fragment to null, so the fragment no longer
 * holds the old views.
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

public class FinishCourseFragment_ViewBinding implements Unbinder {
    private FinishCourseFragment target;

    @UiThread
    public FinishCourseFragment_ViewBinding(FinishCourseFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids makes the constructor
        // throw rather than leave a null field.
        target.srlCourse = Utils.findRequiredViewAsType(source, R.id.srlCourse, "field 'srlCourse'", SmartRefreshHorizontal.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
        target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tvNoCourse, "field 'tvNoCourse'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishCourseFragment target = this.target;
        // A second call finds the target already null and throws, so a double unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlCourse = null;
        target.rvCourse = null;
        target.clEmpty = null;
        target.tvNoCourse = null;
        target.tvContact = null;
    }
}
