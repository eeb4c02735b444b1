/*
 * Binds the login screen's views from an inflated view tree into fields of a LoginActivity. Clicks
 * on nine of those views go to the activity's single onClick handler. The constructor does all
 * lookups and listener setup in one pass and fails if any required id is absent or has the wrong
 * type. Views that receive listeners are also kept in this object's own fields so that unbind can
 * detach those listeners later. The first unbind call clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.EditLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value is how unbind recognizes that the
     * bindings were already cleared.
     */
    private LoginActivity target;
    /**
     * Each field from here down keeps a view that got a click listener, so unbind can remove the
     * listener without a fresh lookup. The last three have no matching activity field, so these
     * fields are the only references this class keeps to those views.
     */
    private View viewIvBack;
    private View viewTvLogin;
    private View viewTvMsgLogin;
    private View viewTvResetPsd;
    private View viewTvUserRegister;
    private View viewTvUserAgreement;
    private View viewUserServiceAgreementClick;
    private View viewPrivateClick;
    private View viewVerifyCode;

    /**
     * Runs on the UI thread, and source must be the inflated layout that contains every id below.
     * A missing id or a view of another type makes a lookup throw, leaving earlier activity fields
     * set and later ones untouched.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the error message if the id is not found.
        // castView then checks the same view against ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.vIvBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.vIvBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Each listener forwards the clicked view unchanged, so LoginActivity.onClick has to tell
        // the nine sources apart by the view itself. The debouncing base class ignores further
        // clicks until a re-enable step posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvTitle, elPhone and elPsd, like cl_login, cbAgreement and the two groups further down,
        // are bound for reading only. They get no listener and no copy kept here, and unbind just
        // nulls the activity field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vTvTitle, "field 'tvTitle'", TextView.class);
        target.elPhone = Utils.findRequiredViewAsType(source, R.id.vElPhone, "field 'elPhone'", EditLayout.class);
        target.elPsd = Utils.findRequiredViewAsType(source, R.id.vElPassword, "field 'elPsd'", EditLayout.class);
        view = Utils.findRequiredView(source, R.id.vTvLogin, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.vTvLogin, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTvMsgLogin, "field 'tvMsgLogin' and method 'onClick'");
        target.tvMsgLogin = Utils.castView(view, R.id.vTvMsgLogin, "field 'tvMsgLogin'", TextView.class);
        viewTvMsgLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTvResetPsd, "field 'tvResetPsd' and method 'onClick'");
        target.tvResetPsd = Utils.castView(view, R.id.vTvResetPsd, "field 'tvResetPsd'", TextView.class);
        viewTvResetPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTvUserRegister, "field 'tvUserRegister' and method 'onClick'");
        target.tvUserRegister = Utils.castView(view, R.id.vTvUserRegister, "field 'tvUserRegister'", TextView.class);
        viewTvUserRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cl_login = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'cl_login'", ConstraintLayout.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.vCbAgreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.vTvUserAgreement, "field 'tvUserAgreement' and method 'onClick'");
        target.tvUserAgreement = Utils.castView(view, R.id.vTvUserAgreement, "field 'tvUserAgreement'", TextView.class);
        viewTvUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.groupLogin = Utils.findRequiredViewAsType(source, R.id.vGrpPhone, "field 'groupLogin'", Group.class);
        target.groupAgreement = Utils.findRequiredViewAsType(source, R.id.vGrpAgreement, "field 'groupAgreement'", Group.class);
        // Bound for clicks only: the description names no field. viewUserServiceAgreementClick
        // therefore becomes the sole handle for detaching this listener in unbind.
        view = Utils.findRequiredView(source, R.id.vUserServiceAgreementClick, "method 'onClick'");
        viewUserServiceAgreementClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vPrivateClick, "method 'onClick'");
        viewPrivateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The phone row's verify text (the first tv_verify in the layout) asks for the SMS code.
        view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onClick'");
        viewVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases what the constructor set up and may be called once. The check below turns a second
     * call into an IllegalStateException instead of a NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's thirteen view fields lets the view tree be collected even while
        // the activity object itself is still referenced.
        target.ivBack = null;
        target.tvTitle = null;
        target.elPhone = null;
        target.elPsd = null;
        target.tvLogin = null;
        target.tvMsgLogin = null;
        target.tvResetPsd = null;
        target.tvUserRegister = null;
        target.cl_login = null;
        target.cbAgreement = null;
        target.tvUserAgreement = null;
        target.groupLogin = null;
        target.groupAgreement = null;

        // The anonymous listeners capture the constructor's target parameter, so leaving them on
        // the views would keep the activity reachable from the view tree. Each listener is
        // detached before the view reference itself is dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvMsgLogin.setOnClickListener(null);
        viewTvMsgLogin = null;
        viewTvResetPsd.setOnClickListener(null);
        viewTvResetPsd = null;
        viewTvUserRegister.setOnClickListener(null);
        viewTvUserRegister = null;
        viewTvUserAgreement.setOnClickListener(null);
        viewTvUserAgreement = null;
        viewUserServiceAgreementClick.setOnClickListener(null);
        viewUserServiceAgreementClick = null;
        viewPrivateClick.setOnClickListener(null);
        viewPrivateClick = null;
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
    }
}
