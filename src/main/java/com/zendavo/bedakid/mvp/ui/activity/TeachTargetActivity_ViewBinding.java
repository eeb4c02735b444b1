/*
 * Connects TeachTargetActivity's annotated view fields to the views with the same resource ids,
 * and sends clicks on the switch icon and back button to its onClick. The constructor fills the
 * fields and listeners, and unbind clears them again.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;

public class TeachTargetActivity_ViewBinding implements Unbinder {
  private TeachTargetActivity target;

  private View viewIvSwitch;

  private View viewImgBack;

  /**
   * Each required lookup throws when the view is missing or has the wrong type, naming the field
   * or method in the message.
   */
  @UiThread
  public TeachTargetActivity_ViewBinding(final TeachTargetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabTarget = Utils.findRequiredViewAsType(source, R.id.tab_target, "field 'tabTarget'", TabIndicator.class);
    target.tvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'tvTargetTitle'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.groupOther = Utils.findRequiredViewAsType(source, R.id.group_other, "field 'groupOther'", Group.class);
    target.rvTarget = Utils.findRequiredViewAsType(source, R.id.rv_target, "field 'rvTarget'", RecyclerView.class);
    // iv_switch is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachTargetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabTarget = null;
    target.tvTargetTitle = null;
    target.tvOther = null;
    target.groupOther = null;
    target.rvTarget = null;
    target.ivSwitch = null;

    // Detaching the listeners stops the views from calling back into the activity.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
