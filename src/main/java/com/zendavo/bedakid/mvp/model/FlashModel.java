/*
 * Serves the startup screen with three requests: password login, the personal profile and the
 * app-version check. Login needs the injected Application to produce the device id, so injection
 * must come before it, and onDestroy clears that field.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import app.common.PhoneIdHelper;
import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FlashModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.FlashModel {
    Gson gson;
    Application application;

    public FlashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<RegLoginBean>> loginStudent(String phone, String password) {
        // The same service method as LoginModel.loginStudent is used, with the password in the
        // code slot, plus the fixed 2 and 72 and the device id.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).loginStudent(phone, password, 2, 72, PhoneIdHelper.getDeviceId(application));
    }

    @Override
    public Observable<HttpResult<UserInfoBean>> getPersonalInfo() {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPersonalInfo();
    }

    @Override
    public Observable<HttpResult<RegLoginBean>> getAppVersion(int version_code, int product) {
        // version_code and product are forwarded unchanged; this class does not compare versions.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getAppVersion(version_code, product);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
