/*
 * Attaches the six views of a book cell to a BookAdapter.BookHolder, and detaches them again. The
 * constructor finds each view by id in the cell's root view and assigns it to the holder field of
 * the same name. unbind clears those fields and the stored holder, and a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BookAdapter$BookHolder_ViewBinding implements Unbinder {
  private BookAdapter.BookHolder target;

  @UiThread
  public BookAdapter$BookHolder_ViewBinding(BookAdapter.BookHolder target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.rivBook = Utils.findRequiredViewAsType(source, R.id.riv_book, "field 'rivBook'", RoundedImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAdapter.BookHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivBook = null;
    target.ivLock = null;
    target.ivFavorite = null;
    target.tvBookName = null;
    target.tvReadNum = null;
    target.ivRead = null;
  }
}
