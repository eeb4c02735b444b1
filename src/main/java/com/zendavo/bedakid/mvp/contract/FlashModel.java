/*
 * Declares the start page's requests: a password login, the personal info and the app version
 * check. Each returns an Observable of HttpResult.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 启动页的 Model: 自动登录、用户信息和版本提示
 */
public interface FlashModel extends IModel {

    Observable<HttpResult<RegLoginBean>> loginStudent(String phone, String password);

    Observable<HttpResult<UserInfoBean>> getPersonalInfo();

    /**
     * os and version are both ints, and the answer reuses the login bean type.
     */
    Observable<HttpResult<RegLoginBean>> getAppVersion(int os, int version);
}
