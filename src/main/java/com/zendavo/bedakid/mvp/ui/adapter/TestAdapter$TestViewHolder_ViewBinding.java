/*
 * Looks up the eight views of a TestViewHolder row by id, casting each to its declared type, and
 * releases them later on unbind. The constructor must run against the inflated item view before
 * the holder binds data, because bindData in TestAdapter uses these fields directly.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class TestAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.TestViewHolder target;

  @UiThread
  public TestAdapter$TestViewHolder_ViewBinding(TestAdapter.TestViewHolder target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the layout lacks the id or the view has another type, so
    // the layout must hold all eight views.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    // groupDone is a ConstraintLayout Group, so a later change to its visibility shows or hides
    // every view it references at once.
    target.groupDone = Utils.findRequiredViewAsType(source, R.id.group_done, "field 'groupDone'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAdapter.TestViewHolder target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStatus = null;
    target.tvSeries = null;
    target.tvContent = null;
    target.tvResult = null;
    target.ivTest = null;
    target.ivReport = null;
    target.groupDone = null;
  }
}
