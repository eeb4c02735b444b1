/*
 * Binds a TestPromptDialog to its layout. The constructor requires a view with the given id and
 * casts it to TextView before it throws. unbind always throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestPromptDialog_ViewBinding implements Unbinder {

  @UiThread
  public TestPromptDialog_ViewBinding(TestPromptDialog target, View source) {
    Utils.castView(Utils.findRequiredView(source, 2131298726, "field 'ivCancel' and method 'onClick'"), 2131298726, "field 'ivCancel'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }

}
