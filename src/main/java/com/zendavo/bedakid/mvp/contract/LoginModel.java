/*
 * Declares the login page's requests. The geetest registration returns a token. The later
 * captcha-guarded calls send token, challenge, validate and seccode together. The SMS login or
 * register call, the code check and the password reset carry the phone and a token.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 登录页的 Model: 极验、短信验证码、登录、注册和找回密码
 */
public interface LoginModel extends IModel {

    Observable<HttpResult<JYTokenBean>> registerGeetest();

    /**
     * The login and reset code requests share the same five parameters and differ only in the
     * endpoint they reach.
     */
    Observable<HttpResult<VcodeBean>> requestLoginSmsCode(String phone, String token, String challenge, String validate, String seccode);

    Observable<HttpResult<VcodeBean>> requestResetSmsCode(String phone, String token, String challenge, String validate, String seccode);

    /**
     * Sends the four captcha values with the username and answers only with a success flag.
     */
    Observable<HttpResult<SuccessBean>> verifyGeetestLogin(String token, String challenge, String validate, String seccode, String username);

    Observable<HttpResult<RegLoginBean>> loginStudent(String phone, String password);

    Observable<HttpResult<RegLoginBean>> loginOrRegisterStudent(String phone, String token, String code);

    Observable<HttpResult<SuccessBean>> validateSmsCode(String phone, String token, String code);

    /**
     * Sends both newPwd and confirmPwd; nothing here checks that they match.
     */
    Observable<HttpResult<SuccessBean>> resetPassword(String phone, String token, String newPwd, String confirmPwd);
}
