/*
 * Connects a book-row holder to its layout: the constructor finds eleven views by id in the row's
 * root and assigns them to the holder's fields, and unbind() sets the same eleven fields back to
 * null. A second unbind() throws because the holder reference is cleared on the first call.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyBookAdapter$MyBookHolder_ViewBinding implements Unbinder {
  private MyBookAdapter.MyBookHolder holder;

  @UiThread
  public MyBookAdapter$MyBookHolder_ViewBinding(MyBookAdapter.MyBookHolder holder, View source) {
    this.holder = holder;

    // Each lookup checks both that the id exists under source and that the view has the requested
    // class, here the makeramen rounded image type; a failure throws and names the field in the
    // message.
    holder.rivBook = Utils.findRequiredViewAsType(source, R.id.riv_book, "field 'rivBook'", RoundedImageView.class);
    holder.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    holder.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    holder.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    holder.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvReadProgress = Utils.findRequiredViewAsType(source, R.id.tv_read_progress, "field 'tvReadProgress'", TextView.class);
    holder.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    holder.pbPage = Utils.findRequiredViewAsType(source, R.id.pb_page, "field 'pbPage'", ProgressBar.class);
    holder.tvPageProgress = Utils.findRequiredViewAsType(source, R.id.tv_page_progress, "field 'tvPageProgress'", TextView.class);
    // groupRecord is a ConstraintLayout Group, so setting its visibility later toggles every view
    // it references together.
    holder.groupRecord = Utils.findRequiredViewAsType(source, R.id.group_record, "field 'groupRecord'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local before the field is nulled, so the check and the clearing
    // act on the same holder.
    MyBookAdapter.MyBookHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.rivBook = null;
    holder.tvLevel = null;
    holder.ivLock = null;
    holder.ivFav = null;
    holder.tvBookName = null;
    holder.tvTime = null;
    holder.tvReadProgress = null;
    holder.tvFlag = null;
    holder.pbPage = null;
    holder.tvPageProgress = null;
    holder.groupRecord = null;
  }
}
