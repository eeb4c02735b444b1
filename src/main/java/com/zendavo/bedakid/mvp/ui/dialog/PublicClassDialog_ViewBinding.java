/*
 * Connects a PublicClassDialog to the views of its inflated layout. The constructor looks up the
 * number and password fields and the cancel and enter texts, and stores them on the dialog. Taps
 * on both texts go to the dialog's onViewClicked. unbind reverses this by clearing the dialog's
 * fields and the two click listeners; it can run once, and a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class PublicClassDialog_ViewBinding implements Unbinder {
  private PublicClassDialog target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to, after the
   * dialog's own field is nulled.
   */
  private View viewTvCancel;

  private View viewTvEnter;

  @UiThread
  public PublicClassDialog_ViewBinding(PublicClassDialog target, View source) {
    this.target = target;

    View view;
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Required lookup: a missing view makes ButterKnife throw, and this description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops taps that come while an earlier one is still pending, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etPwd = null;
    target.tvCancel = null;
    target.tvEnter = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
  }
}
