/*
 * Binds the agreement WebView into UserAgreeDialog and sends debounced taps on the agree view to
 * onViewClicked; unbind clears both and throws if called a second time.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import com.bokecc.room.drag.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserAgreeDialog_ViewBinding implements Unbinder {
  private UserAgreeDialog target;

  /**
   * The agree view has no dialog field, so this reference is the only way unbind can reach it to
   * detach the listener.
   */
  private View agreeView;

  @UiThread
  public UserAgreeDialog_ViewBinding(UserAgreeDialog target, View source) {
    this.target = target;

    View view;
    target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WebView.class);
    // Required: a layout without tv_agree fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAgreement = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
