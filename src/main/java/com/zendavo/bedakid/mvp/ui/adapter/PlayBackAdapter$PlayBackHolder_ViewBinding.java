/*
 * Connects a playback-row holder to its layout by finding the single tv_num TextView in the row's
 * root and storing it in the holder; unbind() clears that field, and a second call throws because
 * the holder reference is already null.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class PlayBackAdapter$PlayBackHolder_ViewBinding implements Unbinder {
  private PlayBackAdapter.PlayBackHolder holder;

  @UiThread
  public PlayBackAdapter$PlayBackHolder_ViewBinding(PlayBackAdapter.PlayBackHolder holder, View source) {
    this.holder = holder;

    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackAdapter.PlayBackHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvNum = null;
  }
}
