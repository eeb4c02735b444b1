/*
 * Connects TestDetailActivity's view fields to views found by id under the given root. It routes
 * taps on the previous, next, title audio, commit, enter and back views to the activity's onClick.
 * Each click source is kept in a field of its own so unbind can detach its listener. unbind also
 * nulls the activity's fields and throws if it is called a second time.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class TestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private TestDetailActivity target;

  private View view2131297405;

  private View view2131297378;

  private View view2131297508;

  private View view2131298739;

  private View view2131298793;

  /**
   * The back view has no activity field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View view2131297223;

  @UiThread
  public TestDetailActivity_ViewBinding(final TestDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws with the quoted field name, so a layout change
    // fails during binding.
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tvTestTitle, "field 'tvTestTitle'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.flTest = Utils.findRequiredViewAsType(source, R.id.flTest, "field 'flTest'", FrameLayout.class);
    // Views that are both fields and click targets are looked up once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    view2131297405 = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a fast double tap on an arrow is handled as one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleAudio, "field 'ivTitleAudio' and method 'onClick'");
    target.ivTitleAudio = Utils.castView(view, R.id.ivTitleAudio, "field 'ivTitleAudio'", ImageView.class);
    view2131297508 = view;
    // The activity replaces this listener when it shows a level A topic. Until then a tap reaches
    // onClick, which has no case for this id beyond the touch sound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view2131298739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.clEnter = Utils.findRequiredViewAsType(source, R.id.clEnter, "field 'clEnter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEnterTest, "field 'tvEnterTest' and method 'onClick'");
    target.tvEnterTest = Utils.castView(view, R.id.tvEnterTest, "field 'tvEnterTest'", TextView.class);
    view2131298793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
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
    TestDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestTitle = null;
    target.tvPageNum = null;
    target.flTest = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.ivTitleAudio = null;
    target.tvCommit = null;
    target.progressBar = null;
    target.clEnter = null;
    target.tvEnterTest = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity. For the title audio icon this also removes a listener set later by the
    // activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131298739.setOnClickListener(null);
    view2131298739 = null;
    view2131298793.setOnClickListener(null);
    view2131298793 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
