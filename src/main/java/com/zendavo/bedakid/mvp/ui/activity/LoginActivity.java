/*
 * Login screen that switches one layout between five modes held in loginMode: password login, SMS
 * login, forgot password, register, and setting a password after registration. On every mode
 * change, updateViewsForMode relabels and reconfigures the two EditLayout fields. Requesting a
 * verification code runs a Geetest captcha. Tapping the captcha asks the presenter for a token,
 * onTokenReceived passes that token to the SDK, and the captcha result goes to the presenter call
 * chosen by the current mode. onVcodeSent stores the code token and the countdown length, and the
 * SDK's success callback starts the countdown that locks the verify button. Submitting picks a
 * presenter call by mode, and presenter results come back through the LoginView callbacks.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.account.AccountManager;
import app.base.BaseActivity;
import app.common.AppUpdater;
import app.common.ClickThrottle;
import app.common.DeviceUtil;
import app.common.JsonUtils;
import app.common.LoadingOverlay;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.LoginComponent;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.zendavo.bedakid.mvp.presenter.LoginPresenter;
import com.zendavo.bedakid.mvp.ui.dialog.AgreementPromptDialog;
import com.zendavo.bedakid.mvp.ui.dialog.PrivacyDialog;
import com.zendavo.bedakid.mvp.ui.dialog.UpgradeDialog;
import com.zendavo.bedakid.mvp.ui.dialog.UserAgreeDialog;
import com.zendavo.bedakid.mvp.ui.widget.EditLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import callback.PrivacyDialogListener;

import com.zendavo.bedakid.mvp.contract.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import com.jess.arms.utils.ArmsUtils;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, EditLayout.EditClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.group_login)
    Group groupLogin;
    @BindView(R.id.el_phone)
    EditLayout elPhone;
    @BindView(R.id.el_psd)
    EditLayout elPsd;

    @BindView(R.id.tv_msg_login)
    TextView tvMsgLogin;
    @BindView(R.id.tv_reset_psd)
    TextView tvResetPsd;
    @BindView(R.id.tv_user_register)
    TextView tvUserRegister;

    @BindView(R.id.group_agreement)
    Group groupAgreement;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cl_login)
    ConstraintLayout cl_login;

    /**
     * Created once in initData, reused by every captcha run, and released in onDestroy.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Rebuilt on each startGeetest call; onTokenReceived writes the server response into it, so a
     * token must arrive after startGeetest has run.
     */
    private GT3ConfigBean geetestConfig;

    /**
     * Holds one of the LoginType values; the UI refresh, the button rules and the submit branches
     * all read it, and Back resets it to password_login.
     */
    private int loginMode; //当前登录模式
    /**
     * Captcha token from presenter.loadToken, sent along with the captcha result.
     */
    private String token;
    /**
     * Token from the SMS code response; submit in SMS, register, reset and set-password modes
     * shows a prompt instead of sending while it is empty.
     */
    private String vcodeToken;
    /**
     * Countdown length in seconds; it stays 0 until onVcodeSent sets it to 60, so a countdown
     * started earlier has zero length.
     */
    private int countdownSeconds;

    /**
     * 是否跳转过来的
     */
    private boolean isRedirected;
    /**
     * Phone number remembered when a reset is submitted; updateViewsForMode refills it in every
     * mode except set-password, and registerThenLogin sends it as the phone.
     */
    private String lastPhone;
    /**
     * Non-null while a countdown is running; updateViewsForMode and onDestroy cancel it and set it
     * back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * 用于记录是否同意过隐私政策
     */
    private boolean privacyAgreed;

    /**
     * 登录页的各个模式
     */
    private static class LoginType {
        /**
         * Plain int constants so they can serve as switch cases; in register_then_password_login
         * the phone field holds the new password and the password field holds its confirmation.
         */
        private static final int password_login = 0;
        private static final int sms_login = 1;
        private static final int forget_password = 2;
        private static final int register = 3;
        private static final int register_then_password_login = 4;
    }


    /**
     * 检查用户是否已同意隐私政策
     * 首先查询全局变量privacyAgreed，如果不存在，则查询用户最新信息
     * 
     * @return boolean
     */
    private boolean hasAgreedPrivacy() {
        // Consent given in this screen's dialog skips the stored lookups.
        if (privacyAgreed) {
            return true;
        }

        AccountManager instance = AccountManager.getInstance();
        // Looks up stored info for the phone currently typed, so the result can change as the user
        // edits the number.
        UserInfoBean userInfo = instance.loadUserInfo(elPhone.getText());
        if (null == userInfo || CollectionUtils.isEmpty(userInfo.getStudents())) {
            String userPhone = instance.getUserPhone();
            // && binds tighter than ||. The result is true when the stored flag is 1 and either
            // StringUtils.isEmpty(userPhone) is false with a matching typed phone, or no user info is stored at
            // all.
            return !StringUtils.isEmpty(userPhone)
                    && userPhone.equals(elPhone.getText())
                    && instance.getHasShowPrivacy() == 1 || instance.getUserInfo() == null
                            && instance.getHasShowPrivacy() == 1;
        } else {
            // When students are on record, only the first student's flag decides the result.
            return userInfo.getStudents().get(0).getHas_show_privacy() == 1;

        }
    }

    /**
     * 用户协议复选框状态变化时更新登录按钮
     */
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // Re-evaluates the button so that ticking or unticking the agreement enables or disables
        // submit in the modes that require it.
        updateLoginButton();
    }

    /**
     * 拉起极验
     */
    private void startGeetest(GT3GeetestUtils geetestUtils) {
        // A new config is built on each call; the listener below reads loginMode when the result
        // arrives, not when it is set up.
        geetestConfig = new GT3ConfigBean();
        // 设置验证模式
        geetestConfig.setPattern(1);
        // 点击灰色区域不消失
        geetestConfig.setCanceledOnTouchOutside(false);
        // 设置语言
        geetestConfig.setLang(null);
        // 设置超时时间，单位毫秒
        geetestConfig.setTimeout(10000);
        // 设置webview请求超时，单位毫秒
        geetestConfig.setWebviewTimeout(10000);

        // 设置回调监听
        geetestConfig.setListener(new GT3Listener() {

            /**
             * 根据验证结果和当前模式请求对应接口
             */
            @Override
            public void onDialogResult(String result) {
                super.onDialogResult(result);
                try {
                    JSONObject res_json = new JSONObject(result);
                    // forget_password requests a login code, password_login calls register, and
                    // every other mode requests a register code.
                    if (loginMode == LoginType.forget_password) {
                        presenter.sendLoginVcode(elPhone.getText(), token, res_json.getString("geetest_challenge"), res_json.getString("geetest_validate"), res_json.getString("geetest_seccode"));
                    } else if (loginMode == LoginType.password_login) {
                        // Only this branch closes the captcha here; in the code-sending branches
                        // the dialog stays open until onVcodeSent shows success or onGeetestFailed
                        // shows failure.
                        geetestUtils.dismissGeetestDialog();
                        presenter.register(token, res_json.getString("geetest_challenge"), res_json.getString("geetest_validate"), res_json.getString("geetest_seccode"), elPhone.getText());
                    } else {
                        presenter.sendRegisterVcode(elPhone.getText(), token, res_json.getString("geetest_challenge"), res_json.getString("geetest_validate"), res_json.getString("geetest_seccode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int errorCode) {

            }

            /**
             * 验证成功后开始倒计时
             */
            @Override
            public void onSuccess(String result) {
                // The countdown uses countdownSeconds, so it lasts 60 s only if onVcodeSent has
                // already run.
                geetestUtils.dismissGeetestDialog();
                startCountDown();
            }

            @Override
            public void onReceiveCaptchaCode(int code) {

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {

            }

            /**
             * 点击验证时请求极验参数
             */
            @Override
            public void onButtonClick() {
                // Starts the token exchange; the reply arrives in onTokenReceived, which passes it
                // to the SDK and continues with getGeetest.
                presenter.loadToken();
            }
        });

        // 调用初始化，设置必要参数
        geetestUtils.init(geetestConfig);

        // 开始验证
        geetestUtils.startCustomFlow();

    }

    /**
     * 启动获取验证码的倒计时
     */
    private void startCountDown() {

        // The verify button is locked before the timer starts, so no second code can be requested;
        // onFinish or updateViewsForMode unlocks it.
        elPhone.setVerifyClickable(false);

        // Example: countdownSeconds 60 gives 60000 ms with a tick every 1000 ms; the label uses
        // millisUntilFinished / 1000, which rounds down, so 59800 ms shows 59.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                elPhone.setVerifyColor(getResources().getColor(R.color.main_light_text));
                elPhone.setVerifyText(getString(R.string.login_timer, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                this.cancel();
                elPhone.setVerifyColor(getResources().getColor(R.color.pink));
                elPhone.setVerifyText(getString(R.string.login_vcode));
                elPhone.setVerifyClickable(true);
            }
        }.start();

    }

    /**
     * 根据不同的登录模式，更新UI视图
     */
    private void updateViewsForMode() {

        // Any running countdown is stopped and the verify button restored, so a mode switch never
        // leaves the button locked.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

            elPhone.setVerifyColor(getResources().getColor(R.color.pink));
            elPhone.setVerifyText(getString(R.string.login_vcode));
            elPhone.setVerifyClickable(true);
        }

        String title = "";
        String button = "";
        switch (loginMode) {
            case LoginType.password_login:
                title = getString(R.string.bd_login);
                button = getString(R.string.login);
                break;
            case LoginType.sms_login:
                title = getString(R.string.bd_login);
                button = getString(R.string.login);
                break;
            case LoginType.forget_password:
                title = getString(R.string.login_reset_psw);
                button = getString(R.string.next_step);
                break;
            case LoginType.register:
                title = getString(R.string.user_register);
                button = getString(R.string.register);
                // Register is the only mode whose branch here sets the button state, taken
                // directly from the agreement box.
                tvLogin.setEnabled(cbAgreement.isChecked());
                break;
            case LoginType.register_then_password_login:
                title = getString(R.string.set_password);
                button = getString(R.string.ensure);
                // In this mode the phone field becomes the new-password field, so it is cleared.
                elPhone.setEtText("");
                elPhone.setSelection(0);
                break;
            default:
                break;
        }

        // Refills the remembered phone; in set-password mode the field holds a password, so it is
        // left alone.
        if (loginMode != LoginType.register_then_password_login && !TextUtils.isEmpty(lastPhone)) {
            elPhone.setEtText(lastPhone);
        }

        tvTitle.setText(title);
        tvLogin.setText(button);

        // INVISIBLE keeps the space of the login links in the layout instead of collapsing it as
        // GONE would.
        groupLogin.setVisibility(loginMode == LoginType.password_login ? View.VISIBLE : View.INVISIBLE);

        if (loginMode == LoginType.password_login || loginMode == LoginType.sms_login || loginMode == LoginType.register) {
            groupAgreement.setVisibility(View.VISIBLE);
        } else {
            groupAgreement.setVisibility(View.GONE);
        }

        // A redirected user gets a back arrow on the password screen, which closes the screen;
        // otherwise the arrow shows in every mode except password login and returns to password
        // login.
        if (isRedirected && loginMode == LoginType.password_login) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(loginMode == LoginType.password_login ? View.GONE : View.VISIBLE);
        }

        elPhone.setVerifyVisible(loginMode == LoginType.password_login || loginMode == LoginType.register_then_password_login ? View.GONE : View.VISIBLE);
        // Phone numbers are limited to 11 characters; in set-password mode the field accepts up to
        // 20 characters of hidden text.
        elPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(loginMode == LoginType.register_then_password_login ? 20 : 11)});
        elPhone.setHint(loginMode == LoginType.register_then_password_login ? R.string.login_reset_psd : R.string.login_phone_hint);
        elPhone.setInputType(loginMode == LoginType.register_then_password_login ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        elPhone.setLeftIcon(loginMode == LoginType.register_then_password_login ? R.drawable.icon_psw : R.drawable.icon_phone);
        elPhone.setIvVisible(loginMode == LoginType.register_then_password_login ? View.VISIBLE : View.GONE);

        elPsd.setText("");
        elPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Password modes use hidden text input, and the code modes use a numeric keypad for the
        // SMS code.
        elPsd.setInputType(loginMode == LoginType.password_login || loginMode == LoginType.register_then_password_login ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        elPsd.setHint(loginMode == LoginType.password_login ? R.string.login_psw_hint : loginMode == LoginType.register_then_password_login ? R.string.login_reset_psd_again : R.string.login_vcode_msg);
        elPsd.setLeftIcon(loginMode == LoginType.password_login || loginMode == LoginType.register_then_password_login ? R.drawable.icon_psw : R.drawable.icon_phone_code);
        elPsd.setIvVisible(loginMode == LoginType.password_login || loginMode == LoginType.register_then_password_login ? View.VISIBLE : View.GONE);

    }

    /**
     * 更新登录按钮的状态
     */
    private void updateLoginButton() {
        // Either field empty disables the button. An 11-character phone enables it, but in
        // password, SMS and register modes only when the agreement is ticked. Set-password mode
        // enables it whenever both fields have text, and any other phone length disables it.
        // Example: forget_password with an 11-character phone and a typed code enables the button
        // without the checkbox.
        if (TextUtils.isEmpty(elPhone.getText()) || TextUtils.isEmpty(elPsd.getText())) {
            tvLogin.setEnabled(false);
        } else if (LoginType.register_then_password_login != loginMode && elPhone.getText().length() == 11) {

            if (LoginType.register == loginMode || LoginType.password_login == loginMode || LoginType.sms_login == loginMode) {
                tvLogin.setEnabled(cbAgreement.isChecked());
            } else {
                tvLogin.setEnabled(true);
            }
        } else if (LoginType.register_then_password_login == loginMode) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }


    /**
     * 展示弹窗以同意隐私政策
     * 如果用户同意隐私协议，则将该全局变量的值设置为true，如果不同意则设置为false
     */
    private void showPrivacyDialog() {
        // Unlike the splash screen, cancelling keeps this screen open; neither callback resumes
        // the blocked action, so the user taps again after confirming.
        AgreementPromptDialog agreementPromptDialog = AgreementPromptDialog.newInstance();
        agreementPromptDialog.show(getSupportFragmentManager(), AgreementPromptDialog.class.getName());
        agreementPromptDialog.setListener(new PrivacyDialogListener() {
            @Override
            public void onCancel() {
                privacyAgreed = false;
                AccountManager.getInstance().setHasShowPrivacy(LoginActivity.this, 0);
                agreementPromptDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                privacyAgreed = true;
                AccountManager.getInstance().setHasShowPrivacy(LoginActivity.this, 1);
                agreementPromptDialog.dismiss();
            }
        });

    }


    @Override
    public void showRegister() {
        // Switches to set-password mode, which reuses the two fields for the new password and its
        // confirmation.
        loginMode = LoginType.register_then_password_login;
        updateViewsForMode();
    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void onVcodeSent(VcodeBean response) {
        // Stores the token that submit checks and the length of the countdown that onSuccess
        // starts.
        geetestUtils.showSuccessDialog();
        vcodeToken = response.getToken();
        countdownSeconds = 60;
    }

    @Override
    public void showUpgradeNotice(RegLoginBean regLoginBean) {
        // A missing bean or notice code 0 means there is no notice. On dismiss, code 1 continues
        // to the main screen, and any other code closes this screen.
        if (regLoginBean == null || regLoginBean.getNotice_code() == 0) {
            return;
        }
        // Marks an update as in progress in AppUpdater's static field before the dialog appears.
        AppUpdater.updateInProgress = true;
        UpgradeDialog upgradeDialog = UpgradeDialog.createWithCodeDesc(regLoginBean.getNotice_code(), regLoginBean.getNotice_txt());
        upgradeDialog.setListener(new UpgradeDialog.UpgradeListener() {
            @Override
            public void onUpdate() {
                AppUpdater.getInstance().checkAndUpdate(LoginActivity.this, regLoginBean.getUrl(), getSupportFragmentManager());
            }

            @Override
            public void onDismiss() {
                if (regLoginBean.getNotice_code() == 1) {
                    goToMain();
                    upgradeDialog.dismiss();
                } else {
                    finish();
                }
            }
        });
        upgradeDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onTokenReceived(JYTokenBean response) {
        // The token is kept for the captcha-result requests; the whole response is then serialised
        // to JSON and given to the SDK config.
        token = response.getToken();

        try {
            String jsonString = JsonUtils.getInstance().toJson(response);
            JSONObject jsonObj = new JSONObject(jsonString);
            geetestConfig.setApi1Json(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getGeetest runs even when the JSON conversion throws.
        geetestUtils.getGeetest();
    }

    @Override
    public void onDone() {
        // The keyboard's done action submits only in password mode; other modes need the button.
        if (loginMode == LoginType.password_login) {
            presenter.loginByPassword(elPhone.getText(), elPsd.getText());
            DeviceUtil.hideKeyboard(this);
        }
    }

    @Override
    public void goToMain() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(i);
        finish();
    }

    @Override
    public void onNext() {
        // Moves the cursor to the end of the password text, or to 0 when the field is empty.
        elPsd.setSelection(TextUtils.isEmpty(elPsd.getText()) ? 0 : elPsd.getText().length());
    }

    @Override
    public void onAfterEdit() {
        updateLoginButton();
    }

    @Override
    public void onEdit() {
        updateLoginButton();
    }

    @Override
    public void loginWithPassword() {
        presenter.loginByPassword(elPhone.getText(), elPsd.getText());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        geetestUtils = new GT3GeetestUtils(LoginActivity.this);
        elPhone.setOnEditClickListener(this);
        elPsd.setOnEditClickListener(this);
        cbAgreement.setOnCheckedChangeListener(this::onAgreementChecked);

        // An extra value of 1 marks a redirected launch, which skips the stored phone prefill and
        // adds the privacy check before captcha and password login.
        if (1 == getIntent().getIntExtra("intent_key", 0)) {
            isRedirected = true;
        }

        loginMode = LoginType.password_login;

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserPhone()) && !isRedirected) {

            elPhone.setEtText(AccountManager.getInstance().getUserPhone());
        }

        // Must run after loginMode is set, because every field setting is derived from it.
        updateViewsForMode();

    }

    @Override
    public void onGeetestStart() {
        startGeetest(geetestUtils);
    }

    @Override
    public void onGeetestFailed() {
        geetestUtils.showFailedDialog();
        geetestUtils.dismissGeetestDialog();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
        return R.layout.activity_login;
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    @Override
    public void onBackPressed() {
        // Back from any other mode returns to password login; only password mode leaves the
        // screen.
        if (this.loginMode != LoginType.password_login) {
            this.loginMode = LoginType.password_login;
            updateViewsForMode();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back,
            R.id.tv_user_agreement,
            R.id.tv_privacy_agreement,
            R.id.tv_login,
            R.id.tv_msg_login,
            R.id.tv_reset_psd,
            R.id.tv_user_register,
            R.id.tv_verify_code,
    })
    public void onClick(@NonNull View view) {
        // Repeated taps on the same view within ClickThrottle's window are dropped before the
        // click sound plays.
        if (ClickThrottle.isRepeatClickLong(view.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.tv_verify:
                // An empty phone shows a prompt. Set-password mode skips the length check because
                // the field then holds a password, and the other modes need at least 11
                // characters.
                if (TextUtils.isEmpty(elPhone.getText())) {
                    showMessage(getString(R.string.login_phone_hint));
                } else if (LoginType.register_then_password_login == loginMode || elPhone.getText().length() >= 11) {

                    // A redirected user without recorded consent sees the agreement dialog instead
                    // of the captcha; confirming only records consent.
                    if (isRedirected && !hasAgreedPrivacy()) {
                        showPrivacyDialog();
                    } else  {
                        startGeetest(geetestUtils);
                    }

                } else {
                    showMessage(getString(R.string.login_phone_num_hint));
                }
                break;
            case R.id.vTvLogin:
                // Without a network connection every mode stops here with a message.
                if (!DeviceUtil.isNetworkAvailable(this)) {
                    showMessage(getString(R.string.no_internet));
                } else {
                    switch (loginMode) {
                        case LoginType.password_login: {
                            if (isRedirected && !hasAgreedPrivacy()) {
                                showPrivacyDialog();
                            } else {
                                presenter.loginByPassword(elPhone.getText(), elPsd.getText());
                            }
                            break;
                        }
                        case LoginType.sms_login:
                        case LoginType.register:
                            // SMS login and register use the same call: phone, code token and
                            // typed code.
                            if (!TextUtils.isEmpty(vcodeToken)) {
                                presenter.loginBySms(elPhone.getText(), vcodeToken, elPsd.getText());
                            } else {
                                showMessage(getString(R.string.pls_get_vcode));
                            }
                            break;
                        case LoginType.register_then_password_login:
                            if (!TextUtils.isEmpty(vcodeToken)) {
                                // lastPhone supplies the number because the phone field now holds
                                // the new password; the two fields are sent as the password and
                                // its confirmation.
                                presenter.registerThenLogin(lastPhone, vcodeToken, elPhone.getText(), elPsd.getText());
                            } else {
                                showMessage(getString(R.string.pls_get_vcode));
                            }
                            break;
                        case LoginType.forget_password:
                            if (!TextUtils.isEmpty(vcodeToken)) {
                                // Remembered so updateViewsForMode can refill the number after the
                                // mode changes.
                                lastPhone = elPhone.getText();
                                presenter.resetPassword(elPhone.getText(), vcodeToken, elPsd.getText());
                            } else {
                                showMessage(getString(R.string.pls_get_vcode));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.vIvBack:
                // On a redirected password screen the arrow closes the screen; elsewhere it
                // returns to password login.
                if (isRedirected && loginMode == LoginType.password_login) {
                    killMyself();
                } else {
                    loginMode = LoginType.password_login;
                    updateViewsForMode();

                    if (countDownTimer != null) {
                        countDownTimer.onFinish();
                    }
                }
                break;
            case R.id.vTvMsgLogin:
                loginMode = LoginType.sms_login;
                updateViewsForMode();
                break;
            case R.id.vTvResetPsd:
                loginMode = LoginType.forget_password;
                updateViewsForMode();
                break;
            case R.id.vTvUserRegister:
                loginMode = LoginType.register;
                updateViewsForMode();
                break;
            case R.id.vUserServiceAgreementClick:
                UserAgreeDialog userAgreeDialog = UserAgreeDialog.newInstance();
                userAgreeDialog.show(getSupportFragmentManager(), UserAgreeDialog.class.getName());
                break;
            case R.id.vPrivateClick:
                PrivacyDialog privacyDialog = PrivacyDialog.newInstance("https://www.learning.example/static/protocol/privacy.html");
                privacyDialog.show(getSupportFragmentManager(), UserAgreeDialog.class.getName());
                break;

            default:
                break;
        }
    }

    /**
     * Activity销毁时，释放倒计时和极验资源
     */
    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its callbacks from updating views after destruction, and the
        // captcha SDK's resources are released.
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    public void showLoading() {
        LoadingOverlay.getInstance().showFullScreen();
    }


    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component from the app-wide component, with this activity supplied to
        // the module, and injects this activity's dependencies.
        LoginComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }
}
