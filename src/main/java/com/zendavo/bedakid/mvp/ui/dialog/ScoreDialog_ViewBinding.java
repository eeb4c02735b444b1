/*
 * Stores the four result views of a ScoreDialog layout on the dialog's fields, each looked up as
 * required and cast to its type, and clears them again in unbind.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class ScoreDialog_ViewBinding implements Unbinder {
  private ScoreDialog target;

  @UiThread
  public ScoreDialog_ViewBinding(ScoreDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another type.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvQuestNumber = Utils.findRequiredViewAsType(source, R.id.tv_ques_number, "field 'tvQuestNumber'", TextView.class);
    target.tvWrongNumber = Utils.findRequiredViewAsType(source, R.id.tv_wrong_number, "field 'tvWrongNumber'", TextView.class);
    target.btnTestAgain = Utils.findRequiredViewAsType(source, R.id.btn_test_again, "field 'btnTestAgain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDialog target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvQuestNumber = null;
    target.tvWrongNumber = null;
    target.btnTestAgain = null;
  }
}
