/*
 * Looks up the option image, option audio icon and option label of a TestOptionHolder row by id,
 * casting each to its declared type, and releases all three on unbind. A layout missing any of
 * these ids makes construction throw, and a second unbind throws because target is then null.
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

public class TopicSelectAdapter$TestOptionHolder_ViewBinding implements Unbinder {
  private TopicSelectAdapter.TestOptionHolder target;

  @UiThread
  public TopicSelectAdapter$TestOptionHolder_ViewBinding(TopicSelectAdapter.TestOptionHolder target, View source) {
    this.target = target;

    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.ivOptionAudio = Utils.findRequiredViewAsType(source, R.id.iv_option_audio, "field 'ivOptionAudio'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectAdapter.TestOptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOption = null;
    target.ivOptionAudio = null;
    target.tvSelect = null;
  }
}
