/*
 * Drives the main screen's network calls: each public request method fires one model call and
 * routes its single decoded result to the view, to AccountManager, or to the CacheState singleton.
 * Only loadUserInfo chains a second request, resolving a head-image URL before the icon reloads.
 * The four package-visible fields are filled from outside and cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.JsonObject;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import app.account.AccountManager;
import app.common.CacheState;
import com.zendavo.bedakid.mvp.contract.MainModel;
import com.zendavo.bedakid.mvp.contract.MainView;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.integration.AppManager;

/**
 * Presenter for the main screen. Each load method sends one request through mModel, composes it
 * with RxUtils.bindToLifecycle(mRootView) and unwraps it with HttpConvertFunction. The result then goes
 * to mRootView, AccountManager or CacheState.
 */
public class MainPresenter extends BasePresenter<MainModel, MainView> {
    /**
     * Set by MainPresenterInjector; every subscriber below is built with it, so it must be
     * injected before the first request.
     */
    RxErrorHandler errorHandler;
    ImageLoader imageLoader;
    AppManager appManager;
    Application application;

    public MainPresenter(MainModel model, MainView view) {
        super(model, view);
    }

    /**
     * Sends the edited fields to the model unchanged. On failure ErrorHandleSubscriber hands the
     * error to errorHandler and onInfoSubmitted is not called.
     */
    public void submitInfo(String name, String intro, Integer grade, String headUrl) {
        mModel.editBasicInfo(name, intro, grade, headUrl).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<Success>(errorHandler) {
                    @Override
                    public void onNext(Success callBack) {
                        mRootView.onInfoSubmitted(callBack);
                    }
                });
    }

    public void loadConch(int stuId) {
        mModel.getConchRecords(stuId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<ConchBean>(errorHandler) {
                    @Override
                    public void onNext(ConchBean conchBean) {
                        mRootView.showConchList(conchBean);
                    }
                });
    }

    /**
     * Keeps the whole JSON object, serialized with toString, as the CacheState key; the view is
     * not told.
     */
    public void loadConfig() {
        mModel.getWorkOrderQuestions().compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        CacheState.getInstance().setKey(jsonObject.toString());
                    }
                });
    }

    /**
     * Same push-record request as MessagePresenter.loadMessage, but the result goes to
     * showUnreadState instead of a message list.
     */
    public void loadMessage(int stuId) {
        mModel.getPushRecords(stuId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MsgBean>(errorHandler) {
                    @Override
                    public void onNext(MsgBean msgBean) {
                        mRootView.showUnreadState(msgBean);
                    }
                });
    }

    /**
     * The profile is shown and saved to AccountManager before the head image is resolved, so
     * loadUserIcon in either branch runs after the header has been stored.
     */
    public void loadUserInfo() {
        mModel.getPersonalInfo().compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<UserInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mRootView.showUserInfo(userInfoBean);
                        AccountManager.getInstance().saveUserInfo(userInfoBean);
                        // Only the first student is read, so getStudents() is expected to hold at
                        // least one entry. Example: an image named "a.png" goes through
                        // uploadHeadImg, while a null image or an empty name stores an empty
                        // header and reloads the icon at once.
                        if (userInfoBean.getStudents().get(0).getHeadImg() != null &&
                                !TextUtils.isEmpty(userInfoBean.getStudents().get(0).getHeadImg().getName())) {
                            uploadHeadImg(
                                    userInfoBean.getStudents().get(0).getHeadImg().getName());
                        } else {
                            AccountManager.getInstance().setUserHeader("");
                            mRootView.loadUserIcon();
                        }
                    }
                });
    }

    /**
     * The argument is sent to getDownloadUrl as given; loadUserInfo passes an image name. The
     * returned URL is stored before loadUserIcon so the view reads the new value; on failure
     * neither happens.
     */
    public void uploadHeadImg(String photoUrl) {
        mModel.getDownloadUrl(photoUrl).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<UrlUploadBean>(errorHandler) {
                    @Override
                    public void onNext(UrlUploadBean urlUploadBean) {
                        AccountManager.getInstance().setUserHeader(urlUploadBean.getUrl());
                        mRootView.loadUserIcon();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the injected references; no request should start
        // after this, since errorHandler is now null.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Stores the URL from getOnlineServiceUrl as the CacheState value, separate from the key
     * loadConfig writes; nothing reaches the view.
     */
    public void fetchPhotoUrl() {
        mModel.getOnlineServiceUrl().compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<UrlUploadBean>(errorHandler) {
                    @Override
                    public void onNext(UrlUploadBean bean) {
                        CacheState.getInstance().setValue(bean.getUrl());
                    }
                });
    }
}
