/*
 * Connects the AccountsActivity layout to its view fields and click handler. The constructor looks
 * up each required view in the given source, stores it in the target, and attaches a debouncing
 * click listener that forwards to target.onClick. It keeps its own references to the clickable
 * views so that unbind can clear their listeners and then drop every field it set on the activity.
 * Construction must happen on the UI thread, and unbind is meant to be called once.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.av.xrtc.R;

public class AccountsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the binding as released.
     */
    private AccountsActivity target;

    private View clManagerAccountView;

    private View ivAddAccountView;

    private View tvAddAccountView;

    private View ivBackView;

    @UiThread
    public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with the quoted field description when an id is missing from
        // the source layout or has another view type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.clManagerAccount,
                "field 'clManagerAccount' and method 'onClick'");
        target.clManagerAccount = Utils.castView(view, R.id.clManagerAccount,
                "field 'clManagerAccount'", ConstraintLayout.class);
        clManagerAccountView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one just handled,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAccounts,
                "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivAddAccount,
                "field 'ivAddAccount' and method 'onClick'");
        target.ivAddAccount = Utils.castView(view, R.id.ivAddAccount, "field 'ivAddAccount'",
                ImageView.class);
        ivAddAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddAccount,
                "field 'tvAddAccount' and method 'onClick'");
        target.tvAddAccount = Utils.castView(view, R.id.tvAddAccount, "field 'tvAddAccount'",
                TextView.class);
        tvAddAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view only gets a listener and has no field on the activity, so this reference
        // exists just for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.clManagerAccount = null;
        target.recyclerView = null;
        target.ivAddAccount = null;
        target.tvAddAccount = null;

        // Listeners are cleared before the references are dropped, so the views no longer point
        // back at the activity.
        clManagerAccountView.setOnClickListener(null);
        clManagerAccountView = null;
        ivAddAccountView.setOnClickListener(null);
        ivAddAccountView = null;
        tvAddAccountView.setOnClickListener(null);
        tvAddAccountView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
