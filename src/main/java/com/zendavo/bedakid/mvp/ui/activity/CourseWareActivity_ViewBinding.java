/*
 * Connects CourseWareActivity's layout views to its fields and routes taps on four views to its
 * onClick. The constructor finds each view in the source view, failing if one is missing, assigns
 * the fields and attaches debouncing click listeners. References to the clickable views are kept
 * so unbind can remove their listeners and clear the activity's fields. unbind may run only once.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.tencent.smtt.sdk.WebView;

public class CourseWareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private CourseWareActivity target;

  /**
   * Kept only so unbind can remove the listener; the close and menu views are kept for the same
   * reason.
   */
  private View ivFullView;

  private View ivOrientationView;

  private View closeButton;

  private View menuButton;

  @UiThread
  public CourseWareActivity_ViewBinding(final CourseWareActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the layout; the text argument names
    // the field in that error.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onClick'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    ivFullView = view;
    // Rapid repeat taps are filtered before the activity's onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orientation, "field 'ivOrientation' and method 'onClick'");
    target.ivOrientation = Utils.castView(view, R.id.iv_orientation, "field 'ivOrientation'", ImageView.class);
    ivOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wvCourse = Utils.findRequiredViewAsType(source, R.id.wv_course, "field 'wvCourse'", WebView.class);
    // The close and menu buttons have no field in the activity; they are looked up only to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    menuButton = view;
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
    CourseWareActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.tvName = null;
    target.ivFull = null;
    target.ivOrientation = null;
    target.wvCourse = null;

    // Removing the listeners stops the views from holding the activity through the listener
    // closures.
    ivFullView.setOnClickListener(null);
    ivFullView = null;
    ivOrientationView.setOnClickListener(null);
    ivOrientationView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
