/*
 * Attaches CoursePracticeFragment to its layout. Required views are found by id, cast and assigned
 * to the fragment's fields. The previous, next and back views get debounced listeners that call
 * its onClick. unbind undoes all of this once, nulling the fields and removing the listeners.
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

import com.av.xrtc.R;

public class CoursePracticeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private CoursePracticeFragment target;

  /**
   * Kept only so that unbind can detach this view's listener; the same holds for next and back.
   */
  private View viewPrevious;

  private View viewNext;

  private View viewBack;

  @UiThread
  public CoursePracticeFragment_ViewBinding(final CoursePracticeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_practise, "field 'progressBar'", ProgressBar.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flPractise = Utils.findRequiredViewAsType(source, R.id.fl_practise, "field 'flPractise'", FrameLayout.class);
    // Back is bound for clicks only; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewBack = view;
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
    CoursePracticeFragment target = this.target;
    // Calling unbind twice throws rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvPageNum = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.flPractise = null;

    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
