/*
 * Connects UserInfoFragment to its inflated layout. The constructor looks up eight views under
 * source and stores the avatar and four text views in the fragment's fields. It gives each of the
 * eight a debounced click listener that forwards to the fragment's single onClick(View) handler.
 * Each clicked view is also kept in its own field so unbind can later detach it. Calls run in the
 * order construct once, then unbind once; a second unbind throws.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound flag.
   */
  private UserInfoFragment target;

  /**
   * Each view field below holds one view that received a click listener and is kept only so unbind
   * can remove that listener.
   */
  private View view2131298789;

  private View view2131299205;

  private View view2131298709;

  private View view2131299061;

  private View view2131297377;

  private View view2131297543;

  private View view2131297457;

  private View view2131297226;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source or the view has the wrong
    // type; the quoted string names the field or method in that error.
    target.rivUserIcon = Utils.findRequiredViewAsType(source, R.id.riv_user_icon, "field 'rivUserIcon'", RoundedImageView.class);
    // tv_en_name is both a field and a click target, so it is found once, cast for the field, and
    // the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_en_name, "field 'tvEnName' and method 'onClick'");
    target.tvEnName = Utils.castView(view, R.id.tv_en_name, "field 'tvEnName'", TextView.class);
    view2131298789 = view;
    // Every listener calls the same target.onClick, so the handler must tell the eight views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zh_name, "field 'tvZhName' and method 'onClick'");
    target.tvZhName = Utils.castView(view, R.id.tv_zh_name, "field 'tvZhName'", TextView.class);
    view2131299205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131298709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131299061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four civ_ views have no fragment field; they are looked up only to receive click
    // listeners.
    view = Utils.findRequiredView(source, R.id.civ_user_birthday, "method 'onClick'");
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_zh_name, "method 'onClick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_en_name, "method 'onClick'");
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_sex, "method 'onClick'");
    view2131297226 = view;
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
    UserInfoFragment target = this.target;
    // Target is cleared on the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so they are not kept after unbinding.
    target.rivUserIcon = null;
    target.tvEnName = null;
    target.tvZhName = null;
    target.tvBirthday = null;
    target.tvSex = null;

    // The anonymous listeners capture target, so removing them stops a surviving view from keeping
    // the fragment reachable.
    view2131298789.setOnClickListener(null);
    view2131298789 = null;
    view2131299205.setOnClickListener(null);
    view2131299205 = null;
    view2131298709.setOnClickListener(null);
    view2131298709 = null;
    view2131299061.setOnClickListener(null);
    view2131299061 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
  }
}
