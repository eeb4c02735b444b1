/*
 * Binds the single number text view of a NumViewHolder row by id and releases it on unbind. A
 * missing or mistyped view makes the lookup throw, and a second unbind throws because target is
 * already null.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class TestReportNumAdapter$NumViewHolder_ViewBinding implements Unbinder {
  private TestReportNumAdapter.NumViewHolder target;

  @UiThread
  public TestReportNumAdapter$NumViewHolder_ViewBinding(TestReportNumAdapter.NumViewHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportNumAdapter.NumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
  }
}
