/*
 * Connects the views in the settings layout to SettingFragment. The constructor looks up each
 * required view, stores twelve of them in the fragment's fields and attaches a debouncing click
 * listener to eighteen, each passing the click to the fragment's single onClick. Views that only
 * take clicks, such as the option rows, are held only here. unbind reverses the work: it clears
 * the fragment's fields, removes every listener and drops the fragment reference, and it may run
 * once per binding.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that unbind has already run.
   */
  private SettingFragment target;

  /**
   * This field and the other View fields below keep each clickable view so unbind can remove its
   * listener. Each listener captures the fragment, so a listener left attached would keep the
   * fragment reachable from the view.
   */
  private View viewIvLarge;

  private View viewIvMedium;

  private View viewIvSmall;

  private View viewIvSound;

  private View viewIvRecordScore;

  private View viewIvRecordExtend;

  private View viewIvEyeCare;

  private View viewTvClearCatch;

  private View viewLargeOption;

  private View viewMediumOption;

  private View viewSmallOption;

  private View viewAboutPrompt;

  private View viewAccounts;

  private View viewLogoutDialog;

  private View viewUserAgree;

  private View viewPrivacy;

  private View viewUpgrade;

  private View viewBeiAn;

  /**
   * Must run on the UI thread, with source being the inflated settings layout. Each lookup throws
   * IllegalStateException naming the field or method when the id is missing, so a layout without a
   * bound id fails here, not at the first tap.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method and appears in the exception if
    // the id is absent. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_large, "field 'ivLarge' and method 'onClick'");
    target.ivLarge = Utils.castView(view, R.id.iv_large, "field 'ivLarge'", ImageView.class);
    viewIvLarge = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous debounced click, across all views that use it. The clicked view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_medium, "field 'ivMedium' and method 'onClick'");
    target.ivMedium = Utils.castView(view, R.id.iv_medium, "field 'ivMedium'", ImageView.class);
    viewIvMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small, "field 'ivSmall' and method 'onClick'");
    target.ivSmall = Utils.castView(view, R.id.iv_small, "field 'ivSmall'", ImageView.class);
    viewIvSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onClick'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_score, "field 'ivRecordScore' and method 'onClick'");
    target.ivRecordScore = Utils.castView(view, R.id.iv_record_score, "field 'ivRecordScore'", ImageView.class);
    viewIvRecordScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_extend, "field 'ivRecordExtend' and method 'onClick'");
    target.ivRecordExtend = Utils.castView(view, R.id.iv_record_extend, "field 'ivRecordExtend'", ImageView.class);
    viewIvRecordExtend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_care, "field 'ivEyeCare' and method 'onClick'");
    target.ivEyeCare = Utils.castView(view, R.id.iv_eye_care, "field 'ivEyeCare'", ImageView.class);
    viewIvEyeCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_catch, "field 'tvClearCatch' and method 'onClick'");
    target.tvClearCatch = Utils.castView(view, R.id.tv_clear_catch, "field 'tvClearCatch'", TextView.class);
    viewTvClearCatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.clCourseSize = Utils.findRequiredViewAsType(source, R.id.cl_course_size, "field 'clCourseSize'", ConstraintLayout.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    // The option rows have no field in the fragment; they are only wired to onClick, where each
    // row shares a case with its icon.
    view = Utils.findRequiredView(source, R.id.cl_large_option, "method 'onClick'");
    viewLargeOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_medium_option, "method 'onClick'");
    viewMediumOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_small_option, "method 'onClick'");
    viewSmallOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about_prompt, "method 'onClick'");
    viewAboutPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_accounts, "method 'onClick'");
    viewAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_logout_dialog, "method 'onClick'");
    viewLogoutDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAgree, "method 'onClick'");
    viewUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_upgrade, "method 'onClick'");
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Bei_An, "method 'onClick'");
    viewBeiAn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work marks the binding as released; the local copy
    // serves the remaining steps.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a destroyed layout. Code
    // that reads these fields after unbind gets null.
    target.ivLarge = null;
    target.ivMedium = null;
    target.ivSmall = null;
    target.ivSound = null;
    target.ivRecordScore = null;
    target.ivRecordExtend = null;
    target.ivEyeCare = null;
    target.tvCacheSize = null;
    target.tvClearCatch = null;
    target.tvVersion = null;
    target.clCourseSize = null;
    target.tvBadge = null;

    // Each listener is removed before its view reference is dropped, which cuts the path from the
    // view back to the fragment through the listener's captured target.
    viewIvLarge.setOnClickListener(null);
    viewIvLarge = null;
    viewIvMedium.setOnClickListener(null);
    viewIvMedium = null;
    viewIvSmall.setOnClickListener(null);
    viewIvSmall = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewIvRecordScore.setOnClickListener(null);
    viewIvRecordScore = null;
    viewIvRecordExtend.setOnClickListener(null);
    viewIvRecordExtend = null;
    viewIvEyeCare.setOnClickListener(null);
    viewIvEyeCare = null;
    viewTvClearCatch.setOnClickListener(null);
    viewTvClearCatch = null;
    viewLargeOption.setOnClickListener(null);
    viewLargeOption = null;
    viewMediumOption.setOnClickListener(null);
    viewMediumOption = null;
    viewSmallOption.setOnClickListener(null);
    viewSmallOption = null;
    viewAboutPrompt.setOnClickListener(null);
    viewAboutPrompt = null;
    viewAccounts.setOnClickListener(null);
    viewAccounts = null;
    viewLogoutDialog.setOnClickListener(null);
    viewLogoutDialog = null;
    viewUserAgree.setOnClickListener(null);
    viewUserAgree = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewBeiAn.setOnClickListener(null);
    viewBeiAn = null;
  }
}
