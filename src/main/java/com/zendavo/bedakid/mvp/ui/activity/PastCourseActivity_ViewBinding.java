/*
 * Wires PastCourseActivity to its layout. The constructor finds each required view under a root,
 * stores four widgets in the activity's fields and routes clicks on four views to onViewClicked;
 * unbind undoes all of it. Utils.findRequiredView throws if an id is absent, so a layout that
 * lacks one of these views fails when the binding is created rather than on first use.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class PastCourseActivity_ViewBinding implements Unbinder {
  private PastCourseActivity target;

  /**
   * The fields view2131296895 through view2131296564 keep the clickable views only so unbind can
   * detach their listeners. iv_back and iv_refresh have no activity field and are reachable only
   * here.
   */
  private View view2131296895;

  private View view2131296883;

  private View view2131296534;

  private View view2131296564;

  @UiThread
  public PastCourseActivity_ViewBinding(PastCourseActivity target) {
    // Uses the window's decor view as the search root, so it only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastCourseActivity_ViewBinding(final PastCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_have_class, "field 'tvHaveClass' and method 'onViewClicked'");
    target.tvHaveClass = Utils.castView(view, R.id.tv_have_class, "field 'tvHaveClass'", TextView.class);
    view2131296895 = view;
    // DebouncingOnClickListener ignores a tap that follows another in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_class, "field 'tvCancleClass' and method 'onViewClicked'");
    target.tvCancleClass = Utils.castView(view, R.id.tv_cancle_class, "field 'tvCancleClass'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHaveContent = Utils.findRequiredViewAsType(source, R.id.fl_have_content, "field 'flHaveContent'", FrameLayout.class);
    target.flCancleContent = Utils.findRequiredViewAsType(source, R.id.fl_cancle_content, "field 'flCancleContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PastCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; clearing target first marks this
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHaveClass = null;
    target.tvCancleClass = null;
    target.flHaveContent = null;
    target.flCancleContent = null;

    // Listeners are removed as well as fields, since each listener refers to the activity and
    // would otherwise keep it reachable through the views.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
