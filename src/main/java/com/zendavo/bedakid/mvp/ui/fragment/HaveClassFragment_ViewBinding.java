/*
 * Binds and releases the fragment's four views for Butter Knife. The constructor looks up each
 * view by id in source and assigns it to the target's field, failing if a view is missing or has
 * the wrong type. unbind nulls those fields and drops the target, so views must not be used after
 * it.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class HaveClassFragment_ViewBinding implements Unbinder {
  private HaveClassFragment target;

  @UiThread
  public HaveClassFragment_ViewBinding(HaveClassFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshHorizontal.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ppLoading = Utils.findRequiredViewAsType(source, R.id.pp_loading, "field 'ppLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HaveClassFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.swipeRefreshLayout = null;
    target.rlEmpty = null;
    target.ppLoading = null;
  }
}
