/*
 * Binds the seven view fields of a UserDialog from a source view by resource id in the
 * constructor, and unbind later sets those same fields to null. One binding object serves one
 * target, and unbind may run only once.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserDialog_ViewBinding implements Unbinder {
  private UserDialog target;

  /**
   * Each field is looked up by id and, except vClose, cast to its widget type; a missing or
   * mistyped view makes the ButterKnife lookup throw, naming the field in the message.
   */
  public UserDialog_ViewBinding(UserDialog target, View source) {
    this.target = target;

    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    target.rivUserIcon = Utils.findRequiredViewAsType(source, R.id.riv_user_icon, "field 'rivUserIcon'", RoundedImageView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tv_en_name, "field 'tvEnName'", TextView.class);
    target.tvZhName = Utils.findRequiredViewAsType(source, R.id.tv_zh_name, "field 'tvZhName'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled before the views are cleared, so a second
    // unbind call finds null and throws.
    UserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vClose = null;
    target.rivUserIcon = null;
    target.tvEnName = null;
    target.tvZhName = null;
    target.tvBirthday = null;
    target.ivSex = null;
    target.tvSex = null;
  }
}
