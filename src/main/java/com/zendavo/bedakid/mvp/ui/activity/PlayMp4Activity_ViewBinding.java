/*
 * Connects PlayMp4Activity's fields and click handler to the views in a given source view. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. For the five clickable ids it also registers a DebouncingOnClickListener that forwards
 * to the activity's onClick. unbind reverses this by clearing the activity fields and the stored
 * listener views.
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

import com.av.xrtc.R;

public class PlayMp4Activity_ViewBinding implements Unbinder {
  private PlayMp4Activity target;

  /**
   * Holds the clickable views so unbind can remove their listeners even though some, like the back
   * button, have no field on the activity.
   */
  private View ivDownloadView;

  private View sufMp4View;

  private View ivPlayView;

  private View tvMediaSpeedView;

  private View ivBackView;

  @UiThread
  public PlayMp4Activity_ViewBinding(final PlayMp4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view listed here must exist.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the debounced click to the activity's onClick switch, which picks the action by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sufMp4, "field 'sufMp4' and method 'onClick'");
    target.sufMp4 = Utils.castView(view, R.id.sufMp4, "field 'sufMp4'", SurfaceView.class);
    sufMp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored, not clicked, so the typed lookup is enough and no listener is
    // kept.
    target.clVideoControl = Utils.findRequiredViewAsType(source, R.id.clVideoControl, "field 'clVideoControl'", ConstraintLayout.class);
    target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.clTitleBar, "field 'clTitleBar'", ConstraintLayout.class);
    target.sbMedia = Utils.findRequiredViewAsType(source, R.id.sbMedia, "field 'sbMedia'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMediaSpeed, "field 'tvMediaSpeed' and method 'onClick'");
    target.tvMediaSpeed = Utils.castView(view, R.id.tvMediaSpeed, "field 'tvMediaSpeed'", TextView.class);
    tvMediaSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target first and nulls it right away, so a second call finds null and throws.
    PlayMp4Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivDownload = null;
    target.sufMp4 = null;
    target.clVideoControl = null;
    target.clTitleBar = null;
    target.sbMedia = null;
    target.ivPlay = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.tvMediaSpeed = null;

    // Clears each listener before dropping the reference, so the views no longer call into the
    // released activity.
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
