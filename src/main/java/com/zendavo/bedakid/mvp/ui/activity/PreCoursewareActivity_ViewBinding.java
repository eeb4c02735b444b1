/*
 * Binds PreCoursewareActivity to its layout. The constructor looks up each required view under a
 * root, fills eight activity fields, and attaches debounced listeners that forward clicks on four
 * views to onViewClicked; unbind clears the fields and the listeners. A missing id makes
 * Utils.findRequiredView throw, so a layout mismatch surfaces as soon as the binding is created.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.tencent.smtt.sdk.WebView;

public class PreCoursewareActivity_ViewBinding implements Unbinder {
  private PreCoursewareActivity target;

  /**
   * The four view2131296... fields hold the clickable views so unbind can detach their listeners.
   * iv_back has no activity field and is kept only in view2131296534.
   */
  private View view2131296532;

  private View view2131296538;

  private View view2131296534;

  private View view2131296551;

  @UiThread
  public PreCoursewareActivity_ViewBinding(PreCoursewareActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreCoursewareActivity_ViewBinding(final PreCoursewareActivity target, View source) {
    this.target = target;

    View view;
    // vBg is stored as a plain View, so no type check applies; the other field lookups verify the
    // expected widget class and throw on a mismatch.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvCoursewareName = Utils.findRequiredViewAsType(source, R.id.tv_courseware_name, "field 'tvCoursewareName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coreseware_down, "field 'ivCoresewareDown' and method 'onViewClicked'");
    target.ivCoresewareDown = Utils.castView(view, R.id.iv_coreseware_down, "field 'ivCoresewareDown'", ImageView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onViewClicked'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_angle, "field 'ivAngle' and method 'onViewClicked'");
    target.ivAngle = Utils.castView(view, R.id.iv_angle, "field 'ivAngle'", ImageView.class);
    view2131296532 = view;
    // Like the other listeners, this one drops a tap that follows another too quickly, so a double
    // tap on the angle icon does not switch orientation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup expects the com.tencent.smtt WebView type to match the activity's field, so a
    // platform WebView in the layout would fail the type check here.
    target.wvCourse = Utils.findRequiredViewAsType(source, R.id.wv_course, "field 'wvCourse'", WebView.class);
    target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreCoursewareActivity target = this.target;
    // Calling unbind twice throws; target is cleared first so the check catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.tvCoursewareName = null;
    target.ivCoresewareDown = null;
    target.ivFull = null;
    target.ivAngle = null;
    target.wvCourse = null;
    target.rl_web = null;
    target.ll_top = null;

    // Listeners are cleared because each refers back to the activity and would keep it reachable
    // through the views after unbinding.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
