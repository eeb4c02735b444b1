/*
 * Supplies data for a test list screen. Each method looks up the UserService Retrofit interface
 * through the repository manager inherited from BaseModel and returns that service's Observable as
 * is. Gson and Application are filled in by field injection after construction, and onDestroy
 * clears them.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.TestCenterContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TestCenterModel extends BaseModel implements TestCenterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TestCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HttpResult<MyTestBean>> getMyTest(int pageNo, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMyTest(pageNo, pageSize);
    }

    @Override
    public Observable<HttpResult<JsonObject>> onResetTest(int testId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).onResetTest(testId);
    }
}
