/*
 * Attaches VideoPlayerActivity's fields to the views of its layout and sends clicks from five
 * views (download, video surface, play, speed and back) to one onClick method. That method
 * receives the clicked view in each case. Required lookups fail at bind time if an id is missing
 * or has the wrong type. unbind nulls the fields and detaches all five listeners, and throws if it
 * is called again.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private VideoPlayerActivity target;

  /**
   * These five view references exist only so unbind can detach their click listeners.
   */
  private View ivDownloadView;

  private View sufMp4View;

  private View ivPlayView;

  private View tvMediaSpeedView;

  private View ivBackView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The video surface itself is clickable, and its taps go to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.sufMp4, "field 'sufMp4' and method 'onClick'");
    target.sufMp4 = Utils.castView(view, R.id.sufMp4, "field 'sufMp4'", SurfaceView.class);
    sufMp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only fill fields and get no listener, so findRequiredViewAsType is enough.
    target.clVideoControl = Utils.findRequiredViewAsType(source, R.id.cl_video_control, "field 'clVideoControl'", ConstraintLayout.class);
    target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'clTitleBar'", ConstraintLayout.class);
    target.sbMedia = Utils.findRequiredViewAsType(source, R.id.sb_media, "field 'sbMedia'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_media_speed, "field 'tvMediaSpeed' and method 'onClick'");
    target.tvMediaSpeed = Utils.castView(view, R.id.tv_media_speed, "field 'tvMediaSpeed'", TextView.class);
    tvMediaSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back has no field on the activity. It is looked up only for its click, and is kept here
    // only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    VideoPlayerActivity target = this.target;
    // A second unbind throws, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Back has no field to clear, so only nine fields are nulled, while five listeners are removed
    // below.
    target.ivDownload = null;
    target.sufMp4 = null;
    target.clVideoControl = null;
    target.clTitleBar = null;
    target.sbMedia = null;
    target.ivPlay = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.tvMediaSpeed = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    sufMp4View.setOnClickListener(null);
    sufMp4View = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvMediaSpeedView.setOnClickListener(null);
    tvMediaSpeedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
