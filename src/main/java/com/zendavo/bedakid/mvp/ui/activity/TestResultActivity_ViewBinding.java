/*
 * Attaches TestResultActivity's annotated fields to the views of its inflated layout and sends
 * clicks on the back, report and top views to onViewClicked. The constructor looks up each id as
 * required, so a missing view or a view of the wrong type fails at bind time. unbind clears every
 * field and detaches the three listeners. It can run only once, because the target is nulled as
 * the first step.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TestResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private TestResultActivity target;

  /**
   * This and the next two view references are kept only so unbind can remove their click
   * listeners.
   */
  private View ivBackView;

  private View tvViewReportView;

  private View ivTopView;

  @UiThread
  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView, so the same View object both
    // fills the field and receives the listener. Plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that follows another debounced click too closely,
    // before the click can reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.rivUserIcon = Utils.findRequiredViewAsType(source, R.id.riv_user_icon, "field 'rivUserIcon'", RoundedImageView.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.ivCong = Utils.findRequiredViewAsType(source, R.id.iv_cong, "field 'ivCong'", ImageView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvPaperName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTestAgain = Utils.findRequiredViewAsType(source, R.id.tv_test_again, "field 'tvTestAgain'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_report, "field 'tvViewReport' and method 'onViewClicked'");
    target.tvViewReport = Utils.castView(view, R.id.tv_view_report, "field 'tvViewReport'", TextView.class);
    tvViewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTestResult = Utils.findRequiredViewAsType(source, R.id.rv_test_result, "field 'rvTestResult'", RecyclerView.class);
    target.groupLevelReport = Utils.findRequiredViewAsType(source, R.id.group_level_report, "field 'groupLevelReport'", Group.class);
    target.groupOtherReport = Utils.findRequiredViewAsType(source, R.id.group_other_report, "field 'groupOtherReport'", Group.class);
    target.groupNext = Utils.findRequiredViewAsType(source, R.id.group_next, "field 'groupNext'", Group.class);
    target.rvTopicNum = Utils.findRequiredViewAsType(source, R.id.rv_topicNum, "field 'rvTopicNum'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScrollCheck = Utils.findRequiredViewAsType(source, R.id.tv_scroll_check, "field 'tvScrollCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still runs, such as a countdown tick, sees these fields as
    // null.
    target.ivBack = null;
    target.tvTestTitle = null;
    target.rivUserIcon = null;
    target.tvTestScore = null;
    target.ivCong = null;
    target.tvUserScore = null;
    target.tvRecommend = null;
    target.tvTotalScore = null;
    target.tvTestTime = null;
    target.tvPaperName = null;
    target.tvEndTime = null;
    target.tvTestAgain = null;
    target.tvCountDown = null;
    target.tvViewReport = null;
    target.rvTestResult = null;
    target.groupLevelReport = null;
    target.groupOtherReport = null;
    target.groupNext = null;
    target.rvTopicNum = null;
    target.appBarLayout = null;
    target.ivTop = null;
    target.tvScrollCheck = null;

    // Removing the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvViewReportView.setOnClickListener(null);
    tvViewReportView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
