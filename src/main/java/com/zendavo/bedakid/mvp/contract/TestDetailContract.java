package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.mvp.model.entity.BaseBean;
import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  测试详情
 */
public interface TestDetailContract {

    /**
     * getTestDetail, onCommitTest and onTestResultActivity all take the same aid parameter.
     */
    interface Model extends IModel {
        Observable<BaseBean<TextDetailBean>> getTestDetail(int aid);
        Observable<BaseBean<JsonObject>> onCommitTest(int aid);
        Observable<BaseBean<JsonObject>> onCommitAnswer(int quest, String answer);
    }


    interface View extends IView {
        void onTestDetailUi(TextDetailBean bean);
        void onTestResultActivity(int aid);

    }
}
