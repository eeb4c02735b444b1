/*
 * Connects a MessageFragment to its inflated layout. The constructor finds four required views by
 * id, checks their types and stores each in the fragment's fields. unbind sets those fields and
 * the held fragment to null. A missing id or wrong type makes the constructor throw. unbind works
 * once, and any further call throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'rvMsg'", RecyclerView.class);
        target.srlMsg = Utils.findRequiredViewAsType(source, R.id.srlMsg, "field 'srlMsg'", SmartRefreshLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind sees null and fails.
        this.target = null;

        target.clEmpty = null;
        target.rvMsg = null;
        target.srlMsg = null;
        target.tvPrompt = null;
    }
}
