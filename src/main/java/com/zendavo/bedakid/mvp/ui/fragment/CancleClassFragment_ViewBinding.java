/*
 * Wires the four layout views of CancleClassFragment into its fields when constructed, and clears
 * them again in unbind.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class CancleClassFragment_ViewBinding implements Unbinder {
  private CancleClassFragment target;

  public CancleClassFragment_ViewBinding(CancleClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or its view has a different type.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshHorizontal.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ppLoading = Utils.findRequiredViewAsType(source, R.id.pp_loading, "field 'ppLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CancleClassFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.swipeRefreshLayout = null;
    target.rlEmpty = null;
    target.ppLoading = null;
  }
}
