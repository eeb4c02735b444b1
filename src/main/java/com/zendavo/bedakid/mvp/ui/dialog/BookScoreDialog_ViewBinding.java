/*
 * Butter Knife binding for BookScoreDialog that only fills its three view fields; there is no
 * listener binding because the dialog sets clScore's click listener itself in initData.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class BookScoreDialog_ViewBinding implements Unbinder {
  private BookScoreDialog target;

  @UiThread
  public BookScoreDialog_ViewBinding(BookScoreDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view type differs, e.g. if clScore were no
    // longer a ConstraintLayout.
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.ivScore, "field 'ivScore'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.clScore = Utils.findRequiredViewAsType(source, R.id.clScore, "field 'clScore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookScoreDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScore = null;
    target.tvScore = null;
    target.clScore = null;
  }
}
