/*
 * Binds AddWeChatDialog's views with Butter Knife: the constructor looks up the two required
 * fields and wires the close view to onClick, and unbind undoes both so the dialog and views stop
 * referencing each other.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.room.drag.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddWeChatDialog_ViewBinding implements Unbinder {
  private AddWeChatDialog target;

  private View viewClose;

  @UiThread
  public AddWeChatDialog_ViewBinding(AddWeChatDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change shows up here when the view is bound.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // Kept so unbind can remove the listener.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
    target.tvContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
