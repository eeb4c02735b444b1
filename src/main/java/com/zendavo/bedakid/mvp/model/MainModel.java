/*
 * Feeds the main screen with requests for the message and conch records, the profile, download and
 * support URLs, work-order questions and a basic-info edit. It returns each service Observable
 * unchanged. The injected Gson and Application fields are cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.MainModel {

    Gson gson;
    Application application;

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<MsgBean>> getPushRecords(int pageNum) {
        // Both paged lists here use a fixed page size of 10, so only pageNum comes from the
        // caller.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPushRecords(pageNum, 10);
    }

    @Override
    public Observable<HttpResult<UserInfoBean>> getPersonalInfo() {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPersonalInfo();
    }

    @Override
    public Observable<HttpResult<UrlUploadBean>> getDownloadUrl(String path) {
        // path is forwarded as given; resolving it to a URL is left to the server's UrlUploadBean
        // reply.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getDownloadUrl(path);
    }

    @Override
    public Observable<HttpResult<ConchBean>> getConchRecords(int pageNum) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getConchRecords(pageNum, 10);
    }

    @Override
    public Observable<HttpResult<UrlUploadBean>> getOnlineServiceUrl() {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getOnlineServiceUrl();
    }

    @Override
    public Observable<HttpResult<JsonObject>> getWorkOrderQuestions() {
        // The payload stays a raw JsonObject, so the caller must read its fields by name, and no
        // typed bean checks its shape.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getWorkOrderQuestions();
    }

    @Override
    public Observable<HttpResult<Success>> editBasicInfo(String name, String educator_honorific, Integer gender, String
            birthday) {
        // gender is boxed and may be null; birthday is a string whose format the caller must
        // match, since none is enforced here.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).editBasicInfo(name, educator_honorific, gender, birthday);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


}
