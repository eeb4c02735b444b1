/*
 * The Model fetches one page of tests by id and page number, and it resets a test by id. The View
 * gets the unwrapped MyTestBean. After a reset, onResetView is handed only an int id, not the
 * JsonObject payload.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  测试中心
 */
public interface TestCenterContract {

    interface Model extends IModel {
        Observable<HttpResult<MyTestBean>> getMyTest(int id, int pageNo);
        Observable<HttpResult<JsonObject>> onResetTest(int id);
    }

    interface View extends IView {
        void onMyTestUi(MyTestBean bean);
        void onResetView(int id);
    }
}
