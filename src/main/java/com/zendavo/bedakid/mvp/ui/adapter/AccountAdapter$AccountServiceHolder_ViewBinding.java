/*
 * Attaches the four views of an account row to an AccountAdapter.AccountServiceHolder, and
 * detaches them again. The constructor looks up each view by id in the row's root view and stores
 * it in the matching holder field. unbind nulls those fields and the stored holder, so each
 * binding can be released only once.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountAdapter$AccountServiceHolder_ViewBinding implements Unbinder {
  private AccountAdapter.AccountServiceHolder target;

  @UiThread
  public AccountAdapter$AccountServiceHolder_ViewBinding(
      AccountAdapter.AccountServiceHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. The row layout must therefore contain all four ids.
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAdapter.AccountServiceHolder target = this.target;
    // A second unbind finds the holder already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivManager = null;
  }
}
