/*
 * Butter Knife binding for CommonPromptDialog: it fills tvTitle and tvContent and sends ivClose
 * clicks to onClick, and unbind clears both fields and the listener, throwing if called twice.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class CommonPromptDialog_ViewBinding implements Unbinder {
  private CommonPromptDialog target;

  private View viewClose;

  @UiThread
  public CommonPromptDialog_ViewBinding(CommonPromptDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a non-TextView at either id makes this throw when the dialog's view is
    // bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // Held because the dialog has no field for ivClose, and unbind must still reach it to drop the
    // listener.
    viewClose = view;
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
    CommonPromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
