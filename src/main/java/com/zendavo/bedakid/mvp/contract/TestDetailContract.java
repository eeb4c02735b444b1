/*
 * The Model loads a test by aid, submits single answers keyed by question id, and submits the
 * whole test by aid. The View renders the TestDetailBean, and onTestResultActivity receives the
 * aid for showing the result.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  测试详情
 */
public interface TestDetailContract {

    interface Model extends IModel {
        Observable<HttpResult<TestDetailBean>> getTestDetail(int aid);
        Observable<HttpResult<JsonObject>> onCommitTest(int aid);
        Observable<HttpResult<JsonObject>> onCommitAnswer(int quest, String answer);
    }


    interface View extends IView {
        void onTestDetailUi(TestDetailBean bean);
        void onTestResultActivity(int aid);

    }
}
