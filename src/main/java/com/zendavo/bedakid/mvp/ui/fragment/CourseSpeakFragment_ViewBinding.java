/*
 * Wires CourseSpeakFragment to its layout: the constructor finds each required view by id, assigns
 * it to the fragment's fields, and routes the previous, next and exit views' clicks to the
 * fragment's onClick. unbind undoes this once.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.widget.PlayRecordView;

/**
 * Keeps the three clickable views so unbind can detach their listeners.
 */
public class CourseSpeakFragment_ViewBinding implements Unbinder {
  private CourseSpeakFragment target;

  private View viewPrevious;

  private View viewNext;

  private View viewExit;

  /**
   * findRequiredView fails with the quoted field name when a view is missing. The debouncing
   * listeners drop repeated rapid clicks.
   */
  @UiThread
  public CourseSpeakFragment_ViewBinding(final CourseSpeakFragment target, View source) {
    this.target = target;

    View view;
    target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", PlayRecordView.class);
    // The exit view has no field and is kept only for its click handler.
    view = Utils.findRequiredView(source, R.id.id_exit_rl, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSpeakFragment target = this.target;
    // A second unbind call throws, because target is cleared at the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbAudio = null;
    target.tvTime = null;
    target.tvSpeak = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.recordView = null;

    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
