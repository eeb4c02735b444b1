package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.jess.arms.mvp.IView;

/**
 * 登录页的 View
 */
public interface LoginView extends IView {

    void onTokenReceived(JYTokenBean response);

    void onVcodeSent(VcodeBean response);

    void onGeetestStart();

    void onGeetestFailed();

    /** The captcha check passed: the password login is sent again. */
    void loginWithPassword();

    void showUpgradeNotice(RegLoginBean regLoginBean);

    void goToMain();

    void onLoginError();

    /** The reset code is checked: the new password is asked for. */
    void showRegister();
}
