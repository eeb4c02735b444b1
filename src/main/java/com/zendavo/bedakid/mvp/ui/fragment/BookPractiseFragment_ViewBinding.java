/*
 * Binds BookPractiseFragment's view fields to the views with matching ids in the source layout and
 * routes clicks on ivPrevious, ivNext and ivBack to its onClick. The constructor sets the fields
 * and listeners; unbind clears both and throws if it is called a second time.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookPractiseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookPractiseFragment target;

  /**
   * Click views are held here apart from the fragment fields so unbind can remove their listeners
   * after the fragment references are nulled. ivBack has no fragment field, so ivBackView is its
   * only handle.
   */
  private View ivPreviousView;

  private View ivNextView;

  private View ivBackView;

  @UiThread
  public BookPractiseFragment_ViewBinding(final BookPractiseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so a mismatch between layout and fields surfaces at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, which damps double taps on the arrows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flPractise = Utils.findRequiredViewAsType(source, R.id.flPractise, "field 'flPractise'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPractiseFragment target = this.target;
    // target is checked and cleared first, so a repeated call fails here and never reaches the
    // view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvPageNum = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.flPractise = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // fragment.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
