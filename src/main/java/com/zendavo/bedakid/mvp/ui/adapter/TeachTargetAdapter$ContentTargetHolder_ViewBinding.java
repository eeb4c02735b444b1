/*
 * Binds the two text views of a ContentTargetHolder row by id and releases them again: the
 * constructor fills the holder's fields from the item view, and unbind clears them.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class TeachTargetAdapter$ContentTargetHolder_ViewBinding implements Unbinder {
  private TeachTargetAdapter.ContentTargetHolder target;

  @UiThread
  public TeachTargetAdapter$ContentTargetHolder_ViewBinding(TeachTargetAdapter.ContentTargetHolder target,
      View source) {
    this.target = target;

    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachTargetAdapter.ContentTargetHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerial = null;
    target.tvContent = null;
  }
}
