/*
 * Covers the phone-based sign-in flow as Observables from StudentApiService. It fetches Geetest
 * captcha data, verifies the captcha, requests SMS codes for login or reset, validates a code,
 * logs in, logs in or registers, and resets the password. The methods hold no state between calls,
 * so the caller passes captcha and code values from one response into the next request. Login
 * calls add the fixed pair 2 and 72 and a device id taken from the injected Application, so
 * injection must precede them.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import app.common.PhoneIdHelper;
import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.LoginModel {
    Gson gson;
    Application application;

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<VcodeBean>> requestLoginSmsCode(String captcha_code, String gt, String challenge, String validate,
                                                                 String phone) {
        // The five captcha and phone strings are forwarded positionally in the same order;
        // swapping two would go unnoticed by the compiler.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).requestLoginSmsCode(captcha_code, gt, challenge, validate,
                phone);
    }

    @Override
    public Observable<HttpResult<RegLoginBean>> loginStudent(String phone, String code) {
        // Hits the same service method as FlashModel.loginStudent; what is a password there is an
        // SMS code here, and the service sees only the string.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).loginStudent(phone, code, 2, 72, PhoneIdHelper.getDeviceId(application));
    }

    @Override
    public Observable<HttpResult<SuccessBean>> resetPassword(String phone, String code, String password,
                                                             String password_confirmation) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).resetPassword(phone, code, password, password_confirmation);
    }

    @Override
    public Observable<HttpResult<SuccessBean>> validateSmsCode(String phone, String verification_code, String type) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).validateSmsCode(phone, verification_code, type);
    }

    @Override
    public Observable<HttpResult<SuccessBean>> verifyGeetestLogin(String phone, String lang, String code,
                                                                  String captchaHistoryId, String validate) {
        // The literal "student" is inserted between captchaHistoryId and validate, and 3 is
        // appended. The service order differs from this method's signature, so every argument
        // position must be kept exactly.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).verifyGeetestLogin(phone, lang, code, captchaHistoryId,
                "student",
                validate, 3);
    }

    @Override
    public Observable<HttpResult<JYTokenBean>> registerGeetest() {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).registerGeetest();
    }

    @Override
    public Observable<HttpResult<VcodeBean>> requestResetSmsCode(String captcha_code, String gt, String challenge, String validate,
                                                                 String phone) {
        // Has the same shape as requestLoginSmsCode but targets the reset endpoint; the arguments
        // keep the same positional order.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).requestResetSmsCode(captcha_code, gt, challenge, validate,
                phone);
    }

    @Override
    public void onDestroy() {
        // After the base teardown the Application is dropped, so the login calls below would pass
        // null to PhoneIdHelper if used afterwards.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<HttpResult<RegLoginBean>> loginOrRegisterStudent(String phone, String code, String smsCode) {
        // Adds smsCode beside phone and code, then the fixed 2 and 72 and the device id, as the
        // other login calls do.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).loginOrRegisterStudent(phone, code, smsCode, 2, 72, PhoneIdHelper.getDeviceId(application));
    }
}
