package com.zendavo.bedakid.mvp.ui.fragment;

import org.greenrobot.eventbus.EventBus;

import com.zendavo.bedakid.http.entity.SuccessBean;

import com.zendavo.bedakid.mvp.model.entity.event.MsgStatusChangeEvent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Posts MsgStatusChangeEvent once the server accepts a single mark-read request. Errors go to the shared
 * error handler.
 */
class MarkReadSubscriber extends ErrorHandleSubscriber<SuccessBean> {
    final MessageFragment fragment;

    MarkReadSubscriber(MessageFragment fragment, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.fragment = fragment;
    }

    @Override
    public void onNext(SuccessBean successBean) {
        EventBus.getDefault().post(new MsgStatusChangeEvent());
    }
}
