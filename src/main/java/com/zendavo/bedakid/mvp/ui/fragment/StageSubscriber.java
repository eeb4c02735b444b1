/*
 * On a test-paper response, copies the first paper's stage into the tapped message, then routes
 * the message as JSON through PushManager. With no papers, the stage is left unchanged. Routing
 * happens only in onNext, so a failed request goes to the error handler and routes nothing.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.MyPagerBean;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.common.JsonUtils;
import app.common.PushManager;

class StageSubscriber extends ErrorHandleSubscriber<MyPagerBean> {
    final MessageFragment fragment;
    final MsgBean.ResultBean resultBean;

    StageSubscriber(MessageFragment fragment, RxErrorHandler errorHandler, MsgBean.ResultBean resultBean) {
        super(errorHandler);
        this.fragment = fragment;
        this.resultBean = resultBean;
    }

    @Override
    public void onNext(MyPagerBean myPagerBean) {
        if (myPagerBean.getPapers() != null && !myPagerBean.getPapers().isEmpty()) {
            resultBean.setStage(myPagerBean.getPapers().get(0).getStage());
        }
        PushManager.routeNotification(JsonUtils.getInstance().toJson(resultBean));
    }
}
