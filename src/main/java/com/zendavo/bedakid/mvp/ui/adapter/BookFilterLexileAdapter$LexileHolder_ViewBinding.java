/*
 * Attaches the single Lexile label of a filter row to a BookFilterLexileAdapter.LexileHolder, and
 * clears it again in unbind. The lookup throws if the id is missing or is not a TextView, and a
 * second unbind throws.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookFilterLexileAdapter$LexileHolder_ViewBinding implements Unbinder {
  private BookFilterLexileAdapter.LexileHolder target;

  @UiThread
  public BookFilterLexileAdapter$LexileHolder_ViewBinding(
      BookFilterLexileAdapter.LexileHolder target, View source) {
    this.target = target;

    target.tvLexile = Utils.findRequiredViewAsType(source, R.id.tv_lexile, "field 'tvLexile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFilterLexileAdapter.LexileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLexile = null;
  }
}
