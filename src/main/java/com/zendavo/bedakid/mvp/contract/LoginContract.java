/*
 * Declares the login and registration screen's contract. The Model holds the network calls, each
 * returning an RxJava Observable that wraps an HttpResult. The View holds the callbacks that
 * update the screen. getVcode, onSmscode and onResetPsd each take a jyToken string alongside the
 * phone number. getJYToken returns a Gson JsonObject.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 登录和注册界面
 */
public interface LoginContract {

    /**
     * onVsmscode and onResetPsd return a raw HttpResult, so callers get no typed payload from them.
     */
    interface Model extends IModel {
        //获取验证码
        Observable<HttpResult<VcodeBean>> getVcode(String phone, String code, String type, String vCodeKey, String jyToken);
        //登录接口
        Observable<HttpResult<RegLoginBean>> onLogin(String phone, String vcode);
        //注册接口
        Observable<HttpResult<RegLoginBean>> onRegister(String phone, String vcode, String psd, int grade, int type);
        //获取JY Token
        Observable<HttpResult<JsonObject>> getJYToken();
        //提交合法性验证
        Observable<HttpResult<VcodeBean>> onSmscode(String countryCode, String phone, String vCodeKey, String vcode, String jyToken);
        //校验忘记密码短信
        Observable<HttpResult> onVsmscode(String vCodeKey, String phone, String vcode);
        //重置密码
        Observable<HttpResult> onResetPsd(String phone, String psd, String vcode, String jyToken);
    }


    /**
     * onGetVCode receives the whole HttpResult wrapper, while onUpdateApk receives only the
     * unwrapped RegLoginBean. onShowJY takes an org.json JSONObject, a different class from the
     * Gson JsonObject that getJYToken returns, so the value must be converted between them.
     */
    interface View extends IView {
        //登录页面显示页面
        void showLogin(String error);
        //联网获取验证码
        void  onGetVCode(HttpResult<VcodeBean> bean);
        //拼图
        void  onShowJY(JSONObject jsonObject);
        //拼图成功后重置密码
        void  onResetPsdUi();
        //判断是否需要更新APK
        void onUpdateApk(RegLoginBean bean);
    }
}
