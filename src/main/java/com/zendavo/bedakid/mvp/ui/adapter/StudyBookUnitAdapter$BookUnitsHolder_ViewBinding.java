/*
 * Connects a book-unit holder to its layout: the constructor finds five views by id and assigns
 * them to the holder's fields, and unbind() clears the same five fields. A second unbind() throws
 * because the holder reference is nulled on the first call.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StudyBookUnitAdapter$BookUnitsHolder_ViewBinding implements Unbinder {
  private StudyBookUnitAdapter.BookUnitsHolder holder;

  @UiThread
  public StudyBookUnitAdapter$BookUnitsHolder_ViewBinding(StudyBookUnitAdapter.BookUnitsHolder holder,
      View source) {
    this.holder = holder;

    holder.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    holder.rivBookPoster = Utils.findRequiredViewAsType(source, R.id.riv_book_poster, "field 'rivBookPoster'", RoundedImageView.class);
    holder.tvToPractise = Utils.findRequiredViewAsType(source, R.id.tv_to_practise, "field 'tvToPractise'", TextView.class);
    // These two are looked up with findRequiredView and no class, so any View type in the layout
    // satisfies them; only a missing id throws.
    holder.vsToPractice = Utils.findRequiredView(source, R.id.vs_to_practice, "field 'vsToPractice'");
    holder.vsStudyBook = Utils.findRequiredView(source, R.id.vs_study_book, "field 'vsStudyBook'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyBookUnitAdapter.BookUnitsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvBookName = null;
    holder.rivBookPoster = null;
    holder.tvToPractise = null;
    holder.vsToPractice = null;
    holder.vsStudyBook = null;
  }
}
