/*
 * Connects a PrivacyFragment to its inflated layout. The constructor finds the three clickable
 * rows by id, checks that each is a ConstraintLayout and stores it in the fragment. unbind sets
 * them and the held fragment to null. A missing view makes binding throw, and a second unbind
 * throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
    private PrivacyFragment target;

    @UiThread
    public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
        this.target = target;

        target.clPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.clPrivacyAgreement, "field 'clPrivacyAgreement'", ConstraintLayout.class);
        target.clPersonalInformationList = Utils.findRequiredViewAsType(source, R.id.clPersonalInformationList, "field 'clPersonalInformationList'", ConstraintLayout.class);
        target.clThirdPartySdk = Utils.findRequiredViewAsType(source, R.id.clThirdPartySdk, "field 'clThirdPartySdk'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree.
        target.clPrivacyAgreement = null;
        target.clPersonalInformationList = null;
        target.clThirdPartySdk = null;
    }
}
