/*
 * Loads the result of a finished test. getTestResult obtains UserService from the repository
 * manager and returns its Observable without changes. Gson and Application arrive by field
 * injection after the constructor runs.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.TestResultContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TestResultModel extends BaseModel implements TestResultContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TestResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After BaseModel's teardown, the two injected references are dropped so the model no
        // longer holds the Gson or the Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HttpResult<TestDetailBean>> getTestResult(int id) {
        // Returns the same TestDetailBean type as getTestDetail; the result differs only in the
        // service call used.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getTestResult(id);
    }
}
