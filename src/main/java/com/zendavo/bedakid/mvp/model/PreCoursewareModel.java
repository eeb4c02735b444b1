/*
 * Activity-scoped model whose one call hands a course id to UserService and returns the resulting
 * Observable for the presenter to subscribe to. Gson and Application are field-injected after
 * construction and cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.contract.PreCoursewareContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * A lesson's courseware (its book's units and the page of each), from UserService.
 */
@ActivityScope
public class PreCoursewareModel extends BaseModel implements PreCoursewareContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PreCoursewareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after the base teardown, so a destroyed model no longer holds
        // them. No method here may rely on them after onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HttpResult<CourseWareBean>> getCourseWare(String courseId) {
        // courseId is passed through as a String, unchanged.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCourseWare(courseId);
    }
}
