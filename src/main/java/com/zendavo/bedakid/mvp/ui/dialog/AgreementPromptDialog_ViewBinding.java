/*
 * Butter Knife binding for AgreementPromptDialog: it fills tvContent and sends clicks on both
 * buttons to the one onClick method, which tells them apart by view id, and unbind reverses this
 * and may run only once.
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

public class AgreementPromptDialog_ViewBinding implements Unbinder {
  private AgreementPromptDialog target;

  private View viewCancel;

  private View viewEnsure;

  @UiThread
  public AgreementPromptDialog_ViewBinding(AgreementPromptDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewCancel = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnsure, "method 'onClick'");
    viewEnsure = view;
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
    AgreementPromptDialog target = this.target;
    // Clearing target before anything else makes a second unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
