/*
 * Looks up the required tv_cancel view as a TextView, throwing if it is missing or of another
 * type, then ends construction by throwing; unbind throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;

public class AskLocationDialog_ViewBinding implements Unbinder {
  @UiThread
  public AskLocationDialog_ViewBinding(AskLocationDialog target, View source) {
    TextView cancelView = Utils.castView(Utils.findRequiredView(source, R.id.tv_cancel,
        "field 'tvCancel' and method 'onClick'"), R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Binding is never completed; construction always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target is ever stored here, so this throws on every call.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
