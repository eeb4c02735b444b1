/*
 * Butter Knife binding for BookVipDialog that binds no fields and only sends clicks on tvVip and
 * ivClose to the dialog's onClick, keeping both views so unbind can detach them.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class BookVipDialog_ViewBinding implements Unbinder {
  private BookVipDialog target;

  private View viewVip;

  private View viewClose;

  @UiThread
  public BookVipDialog_ViewBinding(BookVipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvVip, "method 'onClick'");
    viewVip = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a double tap on tvVip cannot start the activity twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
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
    BookVipDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewVip.setOnClickListener(null);
    viewVip = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
