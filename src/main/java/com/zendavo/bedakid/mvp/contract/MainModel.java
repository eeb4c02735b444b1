/*
 * Declares the requests for the home page, messages, personal info, shell records, service links
 * and basic-info edits. Each returns an Observable of HttpResult.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 首页、个人信息和贝壳记录的 Model
 */
public interface MainModel extends IModel {

    Observable<HttpResult<MsgBean>> getPushRecords(int pageNum);

    Observable<HttpResult<UserInfoBean>> getPersonalInfo();

    /**
     * Turns a stored path into a URL wrapped in UrlUploadBean.
     */
    Observable<HttpResult<UrlUploadBean>> getDownloadUrl(String path);

    Observable<HttpResult<ConchBean>> getConchRecords(int pageNum);

    Observable<HttpResult<UrlUploadBean>> getOnlineServiceUrl();

    /**
     * Answers with a raw Gson JsonObject instead of a typed bean, so callers read its keys
     * themselves.
     */
    Observable<HttpResult<JsonObject>> getWorkOrderQuestions();

    /**
     * gender is a nullable Integer, while the name, honorific and birthday are strings.
     */
    Observable<HttpResult<Success>> editBasicInfo(String name, String educator_honorific, Integer gender, String birthday);
}
