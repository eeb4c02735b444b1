/*
 * Links a BookTest2Adapter.TestHolder to the tv_option text view in its row when constructed, and
 * clears that link in unbind, which may run only once per instance.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookTest2Adapter$TestHolder_ViewBinding implements Unbinder {
  private BookTest2Adapter.TestHolder target;

  @UiThread
  public BookTest2Adapter$TestHolder_ViewBinding(BookTest2Adapter.TestHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no tv_option view or that view is not a TextView, so the
    // row layout must keep that id.
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTest2Adapter.TestHolder target = this.target;
    // A second unbind finds target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption = null;
  }
}
