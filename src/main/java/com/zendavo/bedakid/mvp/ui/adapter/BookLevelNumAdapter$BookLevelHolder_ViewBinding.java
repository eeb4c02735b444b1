/*
 * Attaches the number label of a level cell to a BookLevelNumAdapter.BookLevelHolder, and clears
 * it in unbind. The lookup throws if tv_level is missing or is not a TextView, and a repeated
 * unbind throws.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookLevelNumAdapter$BookLevelHolder_ViewBinding implements Unbinder {
  private BookLevelNumAdapter.BookLevelHolder target;

  @UiThread
  public BookLevelNumAdapter$BookLevelHolder_ViewBinding(
      BookLevelNumAdapter.BookLevelHolder target, View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLevelNumAdapter.BookLevelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
  }
}
