/*
 * Connects CourseStudyDialog to its inflated layout with ButterKnife. The constructor fills the
 * dialog's five view fields by id and routes clicks on seven views to the dialog's single onClick;
 * unbind undoes both. Each listener is ButterKnife's debouncing listener, so rapid repeat taps are
 * filtered before onClick sees them. The clickable views are also kept here, because close, the
 * three tabs and the container have no field on the dialog, yet unbind must still detach their
 * listeners.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseStudyDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CourseStudyDialog target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View viewCourseTest;
    private View viewSwitch;
    private View viewClose;
    private View viewTabLearning;
    private View viewTabIntroduce;
    private View viewTabEvaluate;
    private View viewContainer;

    @UiThread
    public CourseStudyDialog_ViewBinding(final CourseStudyDialog target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing from the layout; the quoted text names
        // the field or method in that error.
        target.rivPoster = Utils.findRequiredViewAsType(source, R.id.rivPoster, "field 'rivPoster'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // tvCourseTest is both a field and a click source, so it is looked up once, cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tvCourseTest, "field 'tvCourseTest' and method 'onClick'");
        target.tvCourseTest = Utils.castView(view, R.id.tvCourseTest, "field 'tvCourseTest'", TextView.class);
        viewCourseTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCourseTest = Utils.findRequiredViewAsType(source, R.id.ivCourseTest, "field 'ivCourseTest'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Close, the tabs and the container are click sources only, with no field on the dialog.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTabLearning, "method 'onClick'");
        viewTabLearning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTabIntroduce, "method 'onClick'");
        viewTabIntroduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTabEvaluate, "method 'onClick'");
        viewTabEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container is bound too, though onClick returns early for it.
        view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
        viewContainer = view;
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
        // Clears the dialog's view fields and detaches every listener set in the constructor so
        // the views no longer call into the dialog; calling unbind twice throws.
        CourseStudyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rivPoster = null;
        target.tvTitle = null;
        target.tvCourseTest = null;
        target.ivCourseTest = null;
        target.ivSwitch = null;

        viewCourseTest.setOnClickListener(null);
        viewCourseTest = null;

        viewSwitch.setOnClickListener(null);
        viewSwitch = null;

        viewClose.setOnClickListener(null);
        viewClose = null;

        viewTabLearning.setOnClickListener(null);
        viewTabLearning = null;

        viewTabIntroduce.setOnClickListener(null);
        viewTabIntroduce = null;

        viewTabEvaluate.setOnClickListener(null);
        viewTabEvaluate = null;

        viewContainer.setOnClickListener(null);
        viewContainer = null;

    }
}
