/*
 * Binds the TestTopicView of a TestReportHolder row by id, throwing if the layout lacks it or
 * holds another type. unbind clears that reference and can run only once before it throws.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.TestTopicView;

public class TopicReportAdapter$TestReportHolder_ViewBinding implements Unbinder {
  private TopicReportAdapter.TestReportHolder target;

  @UiThread
  public TopicReportAdapter$TestReportHolder_ViewBinding(TopicReportAdapter.TestReportHolder target, View source) {
    this.target = target;

    target.ttv = Utils.findRequiredViewAsType(source, R.id.ttv, "field 'ttv'", TestTopicView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicReportAdapter.TestReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttv = null;
  }
}
