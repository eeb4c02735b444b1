/*
 * Connects a book-name holder to its layout by finding the tv_book_name TextView and assigning it
 * to the holder's field; unbind() clears it, and calling unbind() twice throws because the holder
 * reference is nulled on the first call.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class StudyBookAdapter$BookHolder_ViewBinding implements Unbinder {
  private StudyBookAdapter.BookHolder holder;

  @UiThread
  public StudyBookAdapter$BookHolder_ViewBinding(StudyBookAdapter.BookHolder holder, View source) {
    this.holder = holder;

    holder.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyBookAdapter.BookHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_book_name = null;
  }
}
