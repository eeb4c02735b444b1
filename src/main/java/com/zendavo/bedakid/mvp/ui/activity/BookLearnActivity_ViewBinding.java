/*
 * Binds BookLearnActivity's frameLayout field to the main_frame view under the source view and
 * clears it again on unbind.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookLearnActivity_ViewBinding implements Unbinder {
  private BookLearnActivity target;

  @UiThread
  public BookLearnActivity_ViewBinding(BookLearnActivity target, View source) {
    this.target = target;

    // If the id is missing or not a FrameLayout this throws with the field name, so a broken
    // layout fails at bind time.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of passing silently.
    this.target = null;

    target.frameLayout = null;
  }
}
