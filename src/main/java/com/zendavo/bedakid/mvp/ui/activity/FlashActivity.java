/*
 * Splash screen that shows the app version, keeps any "intent_key" extra, and waits for privacy
 * consent before routing the user. A stored consent value of 1 leads straight to
 * checkLoginAndNavigate. Any other value shows the agreement dialog: confirming stores 1 and
 * continues, and cancelling stores 0 and closes the screen. checkLoginAndNavigate either asks the
 * presenter to load user info or opens the login screen. The presenter answers through the
 * FlashView callbacks, which route to MainActivity or LoginActivity. Both exits hide the loading
 * overlay, replace the whole task and finish this activity, so Back cannot return here.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.account.AccountManager;
import app.base.BaseActivity;
import app.common.LoadingOverlay;
import app.component.AppComponent;
import app.injection.FlashComponent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.presenter.FlashPresenter;
import com.zendavo.bedakid.mvp.ui.dialog.AgreementPromptDialog;
import com.blankj.utilcode.util.ToastUtils;

import callback.PrivacyDialogListener;

import com.zendavo.bedakid.mvp.contract.FlashView;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

/**
 * 启动页
 */
public class FlashActivity extends BaseActivity<FlashPresenter> implements FlashView {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Value of the launch intent's "intent_key" extra; goToMain forwards it to MainActivity only
     * when it is non-empty.
     */
    private String intentKey;


    private void checkLoginAndNavigate() {
        // The overlay stays visible while the presenter loads user info; it is hidden only in
        // goToMain or goToLogin.
        LoadingOverlay.getInstance().showFullScreen();
        // A stored login bean means an earlier session exists, so the presenter checks it and
        // reports back through one of the callbacks below; without a bean the user must log in.
        if (null != AccountManager.getInstance().getRegLoginBean()) {
                presenter.loadUserInfo();
        } else {
            goToLogin();
        }
    }

    @Override
    public void onAutoLoginSuccess() {
        goToMain();
    }

    @Override
    public void autoLogin() {
        // Both credentials fall back to "", so one emptiness check covers null and blank values.
        // Example: a stored phone with an empty stored password gives psd "" and leads to the
        // login screen instead of a login request.
        String username = AccountManager.getInstance().getUserPhone() != null ? AccountManager.getInstance().getUserPhone() : "";
        String psd = AccountManager.getInstance().getRegLoginBean() != null && !TextUtils.isEmpty(AccountManager.getInstance().getRegLoginBean().getPassword()) ? AccountManager.getInstance().getRegLoginBean().getPassword() : "";
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(psd)) {
            goToLogin();
        } else {
            presenter.login(username, psd);
        }
    }

    public void goToMain() {
        LoadingOverlay.getInstance().hideOverlay();
        Intent i = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(intentKey)) {
            i.putExtra("intent_key", intentKey);
        }
        // CLEAR_TASK only takes effect together with NEW_TASK; together they remove every activity
        // in the current task, so the splash screen is not left behind MainActivity.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(i);
        finish();
    }

    @Override
    public void onLoginSkipped() {
        goToMain();
    }

    @Override
    public void onLoginRequired() {
        goToLogin();
    }

    public void goToLogin() {
        LoadingOverlay.getInstance().hideOverlay();
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(i);
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar, and the immersive flag keeps it hidden while the user
        // interacts with the screen.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
        return R.layout.activity_flash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvVersion.setText(getString(R.string.setting_version, "2.4.5"));

        if (null != getIntent()) {
            intentKey = getIntent().getStringExtra("intent_key");
        }

            // Only the stored value 1 counts as consent; any other value shows the agreement
            // dialog.
            if (1 == (DataHelper.getIntergerSF(this, "has_show_privacy_"))) {
                checkLoginAndNavigate();
            } else {
                AgreementPromptDialog agreementPromptDialog = AgreementPromptDialog.newInstance();
                agreementPromptDialog.show(getSupportFragmentManager(), AgreementPromptDialog.class.getName());
                agreementPromptDialog.setListener(new PrivacyDialogListener() {
                    @Override
                    public void onCancel() {
                        // Storing 0 and finishing without navigating means the dialog appears
                        // again on the next launch.
                        AccountManager.getInstance().setHasShowPrivacy(FlashActivity.this, 0);
                        FlashActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        // 保存数据
                        AccountManager.getInstance().setHasShowPrivacy(FlashActivity.this, 1);
                        // 进入下一个功能
                        checkLoginAndNavigate();
                    }
                });
            }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity's component from the app-wide component, with this activity supplied
        // to the module, and injects this activity's dependencies.
        FlashComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }
}
