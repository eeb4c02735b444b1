/*
 * Links the eight views of a CustomServiceAdapter.CustomServiceHolder contact row when
 * constructed: a tag text, a rounded header image, two icons, and name, phone, description and
 * contact texts. unbind clears all eight and may run only once per instance.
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

public class CustomServiceAdapter$CustomServiceHolder_ViewBinding implements Unbinder {
  private CustomServiceAdapter.CustomServiceHolder target;

  @UiThread
  public CustomServiceAdapter$CustomServiceHolder_ViewBinding(
      CustomServiceAdapter.CustomServiceHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // The header view must be a RoundedImageView in the layout; a plain ImageView there would make
    // this typed lookup throw.
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Every lookup is required, so removing any of these ids from the row layout makes
    // construction throw.
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceAdapter.CustomServiceHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvTag = null;
    target.rivHeader = null;
    target.ivName = null;
    target.ivPhone = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDesc = null;
    target.tvContact = null;
  }
}
