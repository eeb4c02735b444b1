/*
 * Handles startup sign-in for the launch screen. loadUserInfo fetches the profile, saves it to
 * AccountManager and then chains into loadStartNotice, which merges the latest notice fields into
 * the stored login bean before letting the view continue. A failed profile fetch falls back to
 * autoLogin instead. login signs in with phone and password, stores those credentials with the
 * result, and on failure shows a message and asks the view for a manual login. Every request
 * reports errors to errorHandler first, so it must be assigned before any method runs.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import app.account.AccountManager;

import com.zendavo.bedakid.mvp.contract.FlashModel;
import com.zendavo.bedakid.mvp.contract.FlashView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.integration.AppManager;

public class FlashPresenter extends BasePresenter<FlashModel, FlashView> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public FlashPresenter(FlashModel model, FlashView rootView) {
        super(model, rootView);
    }

    /**
     * Requests getAppVersion with the fixed arguments 2 and 72 and treats the response as a
     * RegLoginBean carrying notice fields.
     */
    public void loadStartNotice() {
        mModel.getAppVersion(2, 72)
                .map(new HttpConvertFunction<RegLoginBean>())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegLoginBean>(errorHandler) {
                    @Override
                    public void onNext(RegLoginBean bean) {
                        // Copies notice text, code and URL onto the RegLoginBean held by
                        // AccountManager, changing that shared object in place; a null response
                        // leaves it as it was.
                        RegLoginBean login = AccountManager.getInstance().getRegLoginBean();
                        if (bean != null) {
                            login.setNotice_txt(bean.getNotice_txt());
                            login.setNotice_code(bean.getNotice_code());
                            login.setUrl(bean.getUrl());
                        }
                        // onLoginSkipped is called both here and on failure below, so startup
                        // continues whether or not the notice loads.
                        mRootView.onLoginSkipped();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onLoginSkipped();
                    }
                });
    }

    public void loadUserInfo() {
        mModel.getPersonalInfo()
             .compose(RxUtils.bindToLifecycle(mRootView))
             .map(new HttpConvertFunction<UserInfoBean>())
             .subscribe(new ErrorHandleSubscriber<UserInfoBean>(errorHandler) {
                 @Override
                 public void onNext(UserInfoBean bean) {
                     // Saving comes before loadStartNotice, so the notice fields are merged only
                     // after the new user info is stored.
                     AccountManager.getInstance().saveUserInfo(bean);
                     loadStartNotice();
                 }

                 @Override
                 public void onError(Throwable e) {
                     super.onError(e);
                     // A failed profile fetch hands control to autoLogin and skips the notice step
                     // entirely.
                     mRootView.autoLogin();
                 }
             });
    }

    public void login(String phone, String password) {
        mModel.loginStudent(phone, password)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<RegLoginBean>())
                .subscribe(new ErrorHandleSubscriber<RegLoginBean>(errorHandler) {
                    @Override
                    public void onNext(RegLoginBean bean) {
                        // Phone and password are written onto the response bean before
                        // AccountManager.login, so the stored login carries the credentials that
                        // were used.
                        bean.setPhone(phone);
                        bean.setPassword(password);
                        AccountManager.getInstance().login(bean);
                        mRootView.onAutoLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message lookup needs application to be set; the view shows the
                        // reset_failed text and is then sent to onLoginRequired.
                        mRootView.showMessage(application.getString(R.string.reset_failed));
                        mRootView.onLoginRequired();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the references are cleared, including application, which
        // login's failure path uses for its message.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
