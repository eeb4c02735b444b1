/*
 * Network access for a single test. getTestDetail loads its content, onCommitAnswer sends one
 * answer value, and onCommitTest submits the test. Each call fetches UserService from the
 * repository manager and returns the service's Observable unchanged. The injected Gson and
 * Application fields are released in onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.TestDetailContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TestDetailModel extends BaseModel implements TestDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TestDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The fields are nulled only after the base teardown has run, so BaseModel's own cleanup
        // still sees them set.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HttpResult<TestDetailBean>> getTestDetail(int testId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getTestDetail(testId);
    }

    @Override
    public Observable<HttpResult<JsonObject>> onCommitAnswer(int id, String value) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).onCommitAnswer(id, value);
    }

    @Override
    public Observable<HttpResult<JsonObject>> onCommitTest(int id) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).onCommitTest(id);
    }
}
