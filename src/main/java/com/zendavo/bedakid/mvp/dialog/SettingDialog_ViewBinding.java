/*
 * Connects SettingDialog's annotated fields and click handler to the inflated view tree. The
 * constructor looks up each required view by id, stores it in the dialog, and routes clicks from
 * eight views to onViewClicked. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind then nulls both the dialog's fields and these references, and it may run
 * only once.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class SettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private SettingDialog target;

  /**
   * Views holding click listeners, kept so unbind can remove each listener.
   */
  private View ivDaView;
  private View tvDaView;
  private View zhongView;
  private View tvZhongView;
  private View ivXiaoView;
  private View tvXiaoView;
  private View tvClearCatchView;
  private View tvLoginOutView;

  @UiThread
  public SettingDialog_ViewBinding(SettingDialog target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description if the id is missing from the layout;
    // vClose, icBg and tvVersion get no listener here.
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    target.icBg = Utils.findRequiredViewAsType(source, R.id.ic_bg, "field 'icBg'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // Each clickable view is looked up once, cast to its field type, remembered, and given a
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_da, "field 'ivDa' and method 'onViewClicked'");
    target.ivDa = Utils.castView(view, R.id.iv_da, "field 'ivDa'", ImageView.class);
    ivDaView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before the previous
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_da, "field 'tvDa' and method 'onViewClicked'");
    target.tvDa = Utils.castView(view, R.id.tv_da, "field 'tvDa'", TextView.class);
    tvDaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id._zhong, "field 'Zhong' and method 'onViewClicked'");
    target.Zhong = Utils.castView(view, R.id._zhong, "field 'Zhong'", ImageView.class);
    zhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhong, "field 'tvZhong' and method 'onViewClicked'");
    target.tvZhong = Utils.castView(view, R.id.tv_zhong, "field 'tvZhong'", TextView.class);
    tvZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiao, "field 'ivXiao' and method 'onViewClicked'");
    target.ivXiao = Utils.castView(view, R.id.iv_xiao, "field 'ivXiao'", ImageView.class);
    ivXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiao, "field 'tvXiao' and method 'onViewClicked'");
    target.tvXiao = Utils.castView(view, R.id.tv_xiao, "field 'tvXiao'", TextView.class);
    tvXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_catch, "field 'tvClearCatch' and method 'onViewClicked'");
    target.tvClearCatch = Utils.castView(view, R.id.tv_clear_catch, "field 'tvClearCatch'", TextView.class);
    tvClearCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_login_out has no field in the dialog, so it is kept only here to receive the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDialog target = this.target;
    // A second call finds the target already null and throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.vClose = null;
    target.icBg = null;
    target.tvVersion = null;
    target.ivDa = null;
    target.tvDa = null;
    target.Zhong = null;
    target.tvZhong = null;
    target.ivXiao = null;
    target.tvXiao = null;
    target.tvClearCatch = null;

    // Removing the listeners drops the views' references back to the dialog through the anonymous
    // listener objects.
    ivDaView.setOnClickListener(null);
    ivDaView = null;
    tvDaView.setOnClickListener(null);
    tvDaView = null;
    zhongView.setOnClickListener(null);
    zhongView = null;
    tvZhongView.setOnClickListener(null);
    tvZhongView = null;
    ivXiaoView.setOnClickListener(null);
    ivXiaoView = null;
    tvXiaoView.setOnClickListener(null);
    tvXiaoView = null;
    tvClearCatchView.setOnClickListener(null);
    tvClearCatchView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
