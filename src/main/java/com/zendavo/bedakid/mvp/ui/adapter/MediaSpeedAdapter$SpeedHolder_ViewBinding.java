/*
 * Links a MediaSpeedAdapter.SpeedHolder to the tv_speed text view in its row when constructed, and
 * clears that link in unbind, which may run only once per instance.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class MediaSpeedAdapter$SpeedHolder_ViewBinding implements Unbinder {
  private MediaSpeedAdapter.SpeedHolder target;

  @UiThread
  public MediaSpeedAdapter$SpeedHolder_ViewBinding(MediaSpeedAdapter.SpeedHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_speed TextView, so the layout must keep that id.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSpeedAdapter.SpeedHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeed = null;
  }
}
