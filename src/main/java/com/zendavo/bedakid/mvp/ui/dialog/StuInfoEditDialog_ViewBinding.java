/*
 * Fills the eleven view fields of a StuInfoEditDialog from its inflated layout and clears them in
 * unbind. Every lookup is required and typed: a missing id, or a view of another class, makes
 * ButterKnife throw with the field named in the message. No listeners are attached here, because
 * StuInfoEditDialog wires its own in initData.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class StuInfoEditDialog_ViewBinding implements Unbinder {
  private StuInfoEditDialog target;

  @UiThread
  public StuInfoEditDialog_ViewBinding(StuInfoEditDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivSelectMale = Utils.findRequiredViewAsType(source, R.id.iv_select_male, "field 'ivSelectMale'", ImageView.class);
    target.ivSelectFemale = Utils.findRequiredViewAsType(source, R.id.iv_select_female, "field 'ivSelectFemale'", ImageView.class);
    // Both Group fields are constraint-layout groups: setting a group's visibility in initData
    // shows or hides every view it references at once.
    target.groupGender = Utils.findRequiredViewAsType(source, R.id.group_gender, "field 'groupGender'", Group.class);
    target.npYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'npYear'", NumberPicker.class);
    target.npMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'npMonth'", NumberPicker.class);
    target.npDay = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'npDay'", NumberPicker.class);
    target.groupBirthday = Utils.findRequiredViewAsType(source, R.id.group_birthday, "field 'groupBirthday'", Group.class);
    // Bound only as a field; the dialog sets its click handler.
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuInfoEditDialog target = this.target;
    // Clearing is allowed once: the target is read, checked and nulled before the fields, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.ivSelectMale = null;
    target.ivSelectFemale = null;
    target.groupGender = null;
    target.npYear = null;
    target.npMonth = null;
    target.npDay = null;
    target.groupBirthday = null;
    target.btnEnsure = null;
    target.ivClose = null;
  }
}
