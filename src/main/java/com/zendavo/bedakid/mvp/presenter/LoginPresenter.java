/*
 * Runs the sign-in flows: password login, SMS-code login, Geetest token and SMS code requests,
 * password reset, and a reset-then-login chain. Each method issues one model request tied to the
 * view's lifecycle, converts it and calls one view method, with errors passing through
 * errorHandler first. Both login paths save the result into AccountManager and then pick between
 * an upgrade notice and the main screen. registerThenLogin feeds its success into loginByPassword,
 * which applies the same checks. A password login error with code 7 asks the view to start
 * Geetest, whose token is then passed to the SMS code requests.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.zendavo.bedakid.http.rx.HttpEmptyDataException;
import com.zendavo.bedakid.http.rx.HttpErrorCodeException;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import app.account.AccountManager;

import com.zendavo.bedakid.mvp.contract.LoginModel;
import com.zendavo.bedakid.mvp.contract.LoginView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.integration.AppManager;

public class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public LoginPresenter(LoginModel model, LoginView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the references are cleared; loginBySms reads application
        // on one error path, so it is unavailable after this.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Fetches a Geetest registration token and hands it to onTokenReceived; a failure produces no
     * view callback beyond the default handling.
     */
    public void loadToken() {
        mModel.registerGeetest()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<JYTokenBean>())
                .subscribe(new ErrorHandleSubscriber<JYTokenBean>(errorHandler) {
                    @Override
                    public void onNext(JYTokenBean bean) {
                        mRootView.onTokenReceived(bean);
                    }
                });
    }

    /**
     * Sends phone, nation, token, user name and Geetest value to requestLoginSmsCode; the sent
     * code goes to onVcodeSent.
     */
    public void sendRegisterVcode(String phone, String nation, String token, String userName, String geetest) {
        mModel.requestLoginSmsCode(phone, nation, token, userName, geetest)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<VcodeBean>())
                .subscribe(new ErrorHandleSubscriber<VcodeBean>(errorHandler) {
                    @Override
                    public void onNext(VcodeBean bean) {
                        mRootView.onVcodeSent(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After default handling the view is told the Geetest step failed, so it
                        // can restart verification.
                        mRootView.onGeetestFailed();
                    }
                });
    }

    /**
     * Submits the code and password through verifyGeetestLogin; success only asks the view to log
     * in with a password and does not log in itself.
     */
    public void register(String phone, String nation, String token, String vcode, String password) {
        mModel.verifyGeetestLogin(phone, nation, token, vcode, password)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<SuccessBean>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean res) {
                        mRootView.loginWithPassword();
                    }
                });
    }

    public void loginByPassword(String phone, String password) {
        // Returns silently when phone or password is empty, before the loading indicator is shown,
        // so nothing changes on screen.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) return;

        mRootView.showLoading();
        mModel.loginStudent(phone, password)
             .compose(RxUtils.bindToLifecycle(mRootView))
             .map(new HttpConvertFunction<RegLoginBean>())
             .subscribe(new ErrorHandleSubscriber<RegLoginBean>(errorHandler) {
                 @Override
                 public void onNext(RegLoginBean bean) {
                     // Phone and password are stored on the bean before AccountManager.login so
                     // the saved account holds them.
                     bean.setPhone(phone);
                     bean.setPassword(password);
                     AccountManager.getInstance().login(bean);
                     // Only a positive notice_code shows the upgrade notice; 0 or a negative value
                     // goes straight to the main screen.
                     if (bean.getNotice_code() > 0) {
                         mRootView.showUpgradeNotice(bean);
                     } else {
                         mRootView.goToMain();
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     super.onError(e);
                     // An HttpErrorCodeException with code 7 starts Geetest and returns early,
                     // skipping onLoginError; any other error, or another code such as 5, reaches
                     // onLoginError.
                     if (e instanceof HttpErrorCodeException) {
                         if (7 == ((HttpErrorCodeException) e).getCode()) {
                             mRootView.onGeetestStart();
                             return;
                         }
                     }
                     mRootView.onLoginError();
                 }
             });
    }

    /**
     * Unlike loginByPassword, there is no empty-input check, and only the phone is written onto
     * the bean before it is saved.
     */
    public void loginBySms(String phone, String code, String geetoken) {
        mRootView.showLoading();
        mModel.loginOrRegisterStudent(phone, code, geetoken)
             .compose(RxUtils.bindToLifecycle(mRootView))
             .map(new HttpConvertFunction<RegLoginBean>())
             .subscribe(new ErrorHandleSubscriber<RegLoginBean>(errorHandler) {
                 @Override
                 public void onNext(RegLoginBean bean) {
                     bean.setPhone(phone);
                     AccountManager.getInstance().login(bean);
                     if (bean.getNotice_code() > 0) {
                         mRootView.showUpgradeNotice(bean);
                     } else {
                         mRootView.goToMain();
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     super.onError(e);
                     // An HttpEmptyDataException shows the login_error string, which needs
                     // application to be set; every other error goes to onLoginError.
                     if (e instanceof HttpEmptyDataException) {
                         mRootView.showMessage(application.getString(R.string.login_error));
                     } else {
                         mRootView.onLoginError();
                     }
                 }
             });
    }

    /**
     * Calls resetPassword with phone, user name, password and token, and on success logs in
     * through loginByPassword with the same phone and password, which shows loading and applies
     * its own checks.
     */
    public void registerThenLogin(String phone, String userName, String password, String geetoken) {
        mModel.resetPassword(phone, userName, password, geetoken)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<SuccessBean>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean success) {
                        loginByPassword(phone, password);
                    }
                });
    }

    /**
     * Requests an SMS code through requestResetSmsCode; it shares onVcodeSent and the
     * onGeetestFailed fallback with sendRegisterVcode, so the view gets the same callbacks from
     * both.
     */
    public void sendLoginVcode(String token, String userName, String username, String geetoken, String nation_code) {
        mModel.requestResetSmsCode(token, userName, username, geetoken, nation_code)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<VcodeBean>())
                .subscribe(new ErrorHandleSubscriber<VcodeBean>(errorHandler) {
                    @Override
                    public void onNext(VcodeBean bean) {
                        mRootView.onVcodeSent(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onGeetestFailed();
                    }
                });
    }

    /**
     * Submits username, code and new password to validateSmsCode; success only calls showRegister,
     * and a failure gets just the default handling.
     */
    public void resetPassword(String username, String vcode, String password) {
        mModel.validateSmsCode(username, vcode, password)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<SuccessBean>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean bean) {
                        mRootView.showRegister();
                    }
                });
    }
}
