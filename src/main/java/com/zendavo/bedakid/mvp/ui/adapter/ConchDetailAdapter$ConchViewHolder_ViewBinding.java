/*
 * Links a ConchDetailAdapter.ConchViewHolder to its tvItem, tvDate and tvNum text views when
 * constructed, and clears all three links in unbind.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class ConchDetailAdapter$ConchViewHolder_ViewBinding implements Unbinder {
  private ConchDetailAdapter.ConchViewHolder target;

  @UiThread
  public ConchDetailAdapter$ConchViewHolder_ViewBinding(ConchDetailAdapter.ConchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or is not a TextView, so all three ids
    // must stay in the row layout.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConchDetailAdapter.ConchViewHolder target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}
