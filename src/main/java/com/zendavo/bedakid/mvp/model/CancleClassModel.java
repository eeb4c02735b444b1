/*
 * Fragment-scoped model that fetches a page of cancelled lessons and a user picture by classId.
 * Each call obtains UserService from the injected repository manager and returns its Retrofit
 * Observable unsubscribed. Subscribing, threading and error handling are left to the presenter.
 */
package com.zendavo.bedakid.mvp.model;

import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.contract.CancleClassContract;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The cancelled lessons and their tutors' pictures, from UserService.
 */
@FragmentScope
public class CancleClassModel extends BaseModel implements CancleClassContract.Model {

    @Inject
    public CancleClassModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<JsonObject>> getUserIcon(String classId) {
        // The service is obtained from the repository manager on every call and is not kept in a
        // field.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserIcon(classId);
    }

    @Override
    public Observable<HttpResult<CourseBean>> getCancleClass(int page, int pageSize) {
        // page and pageSize go to the service as given, with no range check here.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCancleClassData(page, pageSize);
    }
}
