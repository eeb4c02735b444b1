/*
 * Attaches the six labels and the nested book grid of a level row to a
 * BookLevelAdapter.BookLevelHolder. The constructor finds each view by id in the row's root view
 * and assigns it to the field of the same name. unbind nulls them all and throws if called twice.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookLevelAdapter$BookLevelHolder_ViewBinding implements Unbinder {
  private BookLevelAdapter.BookLevelHolder target;

  @UiThread
  public BookLevelAdapter$BookLevelHolder_ViewBinding(BookLevelAdapter.BookLevelHolder target,
      View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvLexile = Utils.findRequiredViewAsType(source, R.id.tv_lexile, "field 'tvLexile'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvReading = Utils.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
    target.tvWs = Utils.findRequiredViewAsType(source, R.id.tv_ws, "field 'tvWs'", TextView.class);
    // As with the labels, this lookup throws, naming the field, if rv_books is missing or is not a
    // RecyclerView.
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rvBooks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLevelAdapter.BookLevelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvPm = null;
    target.tvLexile = null;
    target.tvAge = null;
    target.tvReading = null;
    target.tvWs = null;
    target.rvBooks = null;
  }
}
