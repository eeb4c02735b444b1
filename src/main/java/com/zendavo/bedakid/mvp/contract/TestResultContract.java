package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.mvp.model.entity.BaseBean;
import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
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
         * Returns the same TextDetailBean type that TestDetailContract.getTestDetail returns.
         */
        Observable<BaseBean<TextDetailBean>> getTestResult(int aid);
    }


    interface View extends IView {
        void onTestResultUi(TextDetailBean bean);
    }
}
