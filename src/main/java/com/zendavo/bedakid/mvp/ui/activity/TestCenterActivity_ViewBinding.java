/*
 * Connects TestCenterActivity's view fields to views found by id under the given root, and sends
 * taps on the top image and the back image to the activity's onClick. The constructor must run
 * before the activity reads these fields. unbind clears the fields and both listeners, and it
 * works only once.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  private TestCenterActivity target;

  private View view2131297516;

  /**
   * Kept for the back image, which has no activity field, so this reference is the only way unbind
   * can reach its listener.
   */
  private View view2131297223;

  @UiThread
  public TestCenterActivity_ViewBinding(final TestCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws with the quoted field name, so a layout change
    // fails during binding rather than later as a null field.
    target.tabTest = Utils.findRequiredViewAsType(source, R.id.tab_test, "field 'tabTest'", TabIndicator.class);
    target.rgTestType = Utils.findRequiredViewAsType(source, R.id.rg_test_type, "field 'rgTestType'", RadioGroup.class);
    target.groupDoneTile = Utils.findRequiredViewAsType(source, R.id.group_done_tile, "field 'groupDoneTile'", Group.class);
    target.tvRetest = Utils.findRequiredViewAsType(source, R.id.tv_retest, "field 'tvRetest'", TextView.class);
    target.rvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'rvTest'", RecyclerView.class);
    target.srlTest = Utils.findRequiredViewAsType(source, R.id.srl_test, "field 'srlTest'", SmartRefreshLayout.class);
    target.tvTestStatus = Utils.findRequiredViewAsType(source, R.id.tv_test_status, "field 'tvTestStatus'", TextView.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    // The top image is both a field and a click source, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131297516 = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // and passes the view so onClick can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131297223 = view;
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
    TestCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTest = null;
    target.rgTestType = null;
    target.groupDoneTile = null;
    target.tvRetest = null;
    target.rvTest = null;
    target.srlTest = null;
    target.tvTestStatus = null;
    target.groupEmpty = null;
    target.ivTop = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
