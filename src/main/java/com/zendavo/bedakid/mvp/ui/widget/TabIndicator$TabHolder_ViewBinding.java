/*
 * Binds the tab holder's tvTab field to the view with id tv_tab, failing if that view is absent,
 * and clears the field again on unbind.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TabIndicator$TabHolder_ViewBinding implements Unbinder {
  private TabIndicator.TabHolder target;

  @UiThread
  public TabIndicator$TabHolder_ViewBinding(TabIndicator.TabHolder target, View source) {
    this.target = target;

    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabIndicator.TabHolder target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
  }
}
