/*
 * Connects BookExerciseDetailActivity to its layout: the constructor fills the three view fields
 * and routes back-button clicks to onClick, and unbind clears them again. The constructor has to
 * run before any code reads those fields.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.av.xrtc.R;

public class BookExerciseDetailActivity_ViewBinding implements Unbinder {
  private BookExerciseDetailActivity activity;

  private View backView;

  @UiThread
  public BookExerciseDetailActivity_ViewBinding(BookExerciseDetailActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another class, so the
    // layout must keep these ids and types.
    activity.clBookExerciseDetail = Utils.findRequiredViewAsType(source, R.id.cl_book_exercise_detail, "field 'clBookExerciseDetail'", ConstraintLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another; onClick also checks
    // ClickThrottle on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookExerciseDetailActivity activity = this.activity;
    // A second unbind throws, because the first one sets activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.clBookExerciseDetail = null;
    activity.tvTitle = null;
    activity.tvProgress = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
