/*
 * Links a CourseBookAdapter.BookUnitsHolder to the tv_units text view in its row when constructed,
 * and clears that link in unbind, which may run only once per instance.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class CourseBookAdapter$BookUnitsHolder_ViewBinding implements Unbinder {
  private CourseBookAdapter.BookUnitsHolder target;

  @UiThread
  public CourseBookAdapter$BookUnitsHolder_ViewBinding(CourseBookAdapter.BookUnitsHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks a tv_units TextView, so the layout must keep that id.
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBookAdapter.BookUnitsHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnits = null;
  }
}
