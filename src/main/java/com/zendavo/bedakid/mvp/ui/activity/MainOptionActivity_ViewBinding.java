/*
 * Connects MainOptionActivity's views to its fields and to its onClick handler, and undoes that in
 * unbind. The constructor looks up each id in the given root view and fails if a required view is
 * missing or has the wrong type. It gives the option icon, option text and back button debounced
 * listeners that all call target.onClick. It keeps its own references to those three views so
 * unbind can clear their listeners after nulling the activity's fields.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnotra.R;

public class MainOptionActivity_ViewBinding implements Unbinder {
  private MainOptionActivity target;

  private View ivOptionView;
  private View tvOptionView;
  private View backView;

  @UiThread
  public MainOptionActivity_ViewBinding(MainOptionActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup supplies both the field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    ivOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onClick'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    tvOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity, so backView is the only reference unbind can
    // use to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    MainOptionActivity target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvTitle = null;
    target.ivOption = null;
    target.tvOption = null;

    // Clearing each listener drops the anonymous listener objects that hold a reference to the
    // activity.
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
    tvOptionView.setOnClickListener(null);
    tvOptionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
