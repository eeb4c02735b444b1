/*
 * Loads a student's push records for the message screen and marks single messages read, each
 * through one model request bound to the view's lifecycle and unwrapped by HttpConvertFunction.
 * The four package-visible fields are injected from outside after construction and cleared in
 * onDestroy.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import com.zendavo.bedakid.mvp.contract.MessageModel;
import com.zendavo.bedakid.mvp.contract.MessageView;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.integration.AppManager;

public class MessagePresenter extends BasePresenter<MessageModel, MessageView> {

    RxErrorHandler errorHandler;
    ImageLoader imageLoader;
    AppManager appManager;
    Application application;

    public MessagePresenter(MessageModel model, MessageView view) {
        super(model, view);
    }

    /**
     * The whole MsgBean goes to showMessages. A failed request reaches errorHandler and
     * showMessages is not called.
     */
    public void loadMessage(int stuId) {
        mModel.getPushRecords(stuId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MsgBean>(errorHandler) {
                    @Override
                    public void onNext(MsgBean msgBean) {
                        mRootView.showMessages(msgBean);
                    }
                });
    }

    /**
     * messageId is final so the subscriber can report which message was marked. The SuccessBean
     * body is ignored, and any result that gets through HttpConvertFunction counts as success.
     */
    public void markMessageRead(final int messageId) {
        mModel.markPushRecordRead(messageId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean bean) {
                        mRootView.markAllRead(messageId);
                    }
                });
    }

    /**
     * Injected references are cleared after the base teardown; errorHandler is null from here, so
     * no new request should start.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
