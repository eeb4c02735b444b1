/*
 * Loads a finished test's result by aid. The Model's Observable carries the HttpResult wrapper,
 * which must be unwrapped into a TestDetailBean before onTestResultUi is called.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  测试结果界面
 */
public interface TestResultContract {

    interface Model extends IModel {
        /**
         * Returns the same TestDetailBean type that TestDetailContract.getTestDetail returns.
         */
        Observable<HttpResult<TestDetailBean>> getTestResult(int aid);
    }


    interface View extends IView {
        void onTestResultUi(TestDetailBean bean);
    }
}
