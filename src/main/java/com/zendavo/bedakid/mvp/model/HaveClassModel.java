/*
 * Fragment-scoped model with three pass-through calls to UserService, which it obtains from the
 * repository manager on every call: a user picture by classId, a page of finished lessons, and a
 * replay by lesson id. Each returns the Retrofit Observable unsubscribed, so threads and errors
 * are handled by the presenter.
 */
package com.zendavo.bedakid.mvp.model;

import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The finished lessons, their tutors' pictures and their replays, from UserService.
 */
@FragmentScope
public class HaveClassModel extends BaseModel implements HaveClassContract.Model {

    @Inject
    public HaveClassModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<JsonObject>> getUserIcon(String classId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserIcon(classId);
    }

    @Override
    public Observable<HttpResult<CourseBean>> getHaveClassData(int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getHaveClassData(page, pageSize);
    }

    /**
     * The replay answer is typed HttpResult<Object>, so the caller must read or cast its data
     * itself.
     */
    @Override
    public Observable<HttpResult<Object>> getPlayBack(int id) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPlayBack(id);
    }
}
