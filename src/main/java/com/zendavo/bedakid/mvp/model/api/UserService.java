/*
 * Declares the app's HTTP calls as a Retrofit interface, where each method returns an RxJava
 * Observable that runs the request only when subscribed. Visitor paths cover captcha tokens, SMS
 * codes, login, registration and password reset. The /api/student paths fetch the profile, course
 * lists, courseware, playback, test papers and class joining. GET calls put their @Query values on
 * the URL, while @FormUrlEncoded POST calls send each @Field as an entry in a form body. Several
 * visitor calls take a token together with challenge, validate and seccode strings that the caller
 * must supply.
 */
package com.zendavo.bedakid.mvp.model.api;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the student app. Each call returns a HttpResult wrapper; the presenters
 * shown treat code 0 as success and otherwise show the server message.
 */
public interface UserService {

    /**
     * Sends the key as the key query parameter. The presenters read a url string out of the
     * returned JSON object and load it as an image.
     */
    @GET("/api/user/down/accessurl")
    Observable<HttpResult<JsonObject>> getUserIcon(@Query("key") String key);

    /*******************注册登录************************/

    @GET("visitor/gt/register")
    Observable<HttpResult<JsonObject>> getJYToken();

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Paths without one,
     * such as visitor/student/login, are appended to the base URL's path, so the two styles reach
     * the same place only when the base URL has no path segment.
     */
    @GET("/visitor/smscode/login_and_reg")
    Observable<HttpResult<VcodeBean>> getVcode(@Query("phone") String phone,
                                             @Query("token") String token,
                                             @Query("challenge") String challenge,
                                             @Query("validate") String validate,
                                             @Query("seccode") String seccode);

    /**
     * Input and password are sent exactly as given, while os and version go as integers. A
     * successful reply carries a RegLoginBean.
     */
    @POST("visitor/student/login")
    @FormUrlEncoded
    Observable<HttpResult<RegLoginBean>> onLogin(@Field("input") String input,
                                               @Field("password") String password,
                                               @Field("os") int os,
                                               @Field("version") int version);

    /**
     * Shares the RegLoginBean result with onLogin but authenticates with an SMS code and token
     * instead of a password. The os and version values are sent the same way as in onLogin.
     */
    @POST("visitor/stu/login_and_reg")
    @FormUrlEncoded
    Observable<HttpResult<RegLoginBean>> onRegister(@Field("phone") String phone,
                                                  @Field("token") String token,
                                                  @Field("code") String code,
                                                  @Field("os") int os,
                                                  @Field("version") int version);

    /*******************获取用户信息************************/

    @GET("/api/student/personal")
    Observable<HttpResult<UserInfoBean>> getUserDate();

    /*******************获取个人课程************************/

    @GET("/api/student/myCourse/coming")
    Observable<HttpResult<CourseBean>> getUserCourse();

    /**
     * pageNum and pageSize are passed through unchanged, so the page base and size limits are
     * whatever the server applies.
     */
    @GET("/api/student/myCourse/finished")
    Observable<HttpResult<CourseBean>> getHaveClassData(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);

    /**
     * Takes the same paging parameters as getHaveClassData but reads the canceled-course path.
     */
    @GET("/api/student/myCourse/canceled")
    Observable<HttpResult<CourseBean>> getCancleClassData(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);
    /*******************获取课程************************/

    /**
     * 获取课件
     */
    @GET("/api/student/datebook/courseware")
    Observable<HttpResult<CourseWareBean>> getCourseWare(@Query("id") String id);

    /**
     * 获取回放地址
     */
    @POST("/api/student/course/playrecord")
    @FormUrlEncoded
    Observable<HttpResult<Object>> getPlayBack(@Field("id") int id);

    /**
     * Carries the same five values as getVcode, but sends them as form fields in a POST body
     * instead of a query string.
     */
    @POST("visitor/findpwd/get_smscode")
    @FormUrlEncoded
    Observable<HttpResult<VcodeBean>> onSmscode(@Field("phone") String phone,
                                              @Field("token") String token,
                                              @Field("challenge") String challenge,
                                              @Field("validate") String validate,
                                              @Field("seccode") String seccode);

    /**
     * Raw HttpResult: the data payload is untyped, so callers can rely only on the code and message.
     */
    @POST("visitor/findpwd/validate_smscode")
    @FormUrlEncoded
    Observable<HttpResult> onVsmscode(@Field("phone") String phone,
                                    @Field("token") String token,
                                    @Field("code") String code);

    /**
     * Raw HttpResult as in onVsmscode. Both password fields are sent exactly as passed in.
     */
    @POST("visitor/findpwd/set_new_pwd")
    @FormUrlEncoded
    Observable<HttpResult> onResetPsd(@Field("phone") String phone,
                                              @Field("token") String token,
                                              @Field("newPwd") String newPwd,
                                              @Field("confirmPwd") String confirmPwd);

    /**
     * Paged like the course lists, with both values passed straight through as query parameters.
     */
    @GET("/api/student/mytest/papers")
    Observable<HttpResult<MyTestBean>> getMyTest(@Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /**
     * Decodes into TestDetailBean, the same type getTestResult uses; the two calls differ only in
     * path.
     */
    @GET("/api/student/mytest/paperitem")
    Observable<HttpResult<TestDetailBean>> getTestDetail(@Query("id") int id);

    @GET("/api/student/mytest/paperreport")
    Observable<HttpResult<TestDetailBean>> getTestResult(@Query("id") int id);

    /**
     * Sends a single answer string for the given id. The JsonObject payload is left for the caller
     * to interpret.
     */
    @POST("/api/student/mytest/answer")
    @FormUrlEncoded
    Observable<HttpResult<JsonObject>> onCommitAnswer(@Field("id") int id,
                                                    @Field("answer") String answer);

    /**
     * The body holds only the id field, as it does for onResetTest.
     */
    @POST("/api/student/mytest/submitpaper")
    @FormUrlEncoded
    Observable<HttpResult<JsonObject>> onCommitTest(@Field("id") int id);

    @POST("/api/student/mytest/redo")
    @FormUrlEncoded
    Observable<HttpResult<JsonObject>> onResetTest(@Field("id") int id);

    /**
     * Sends the id along with four device strings (uuid, dName, model, os_version) as form fields,
     * and returns a JoinClassBean.
     */
    @POST("/api/student/course/joinclass")
    @FormUrlEncoded
    Observable<HttpResult<JoinClassBean>> onJoinClass(@Field("id") int id,
                                                    @Field("uuid") String uuid,
                                                    @Field("dName") String dName,
                                                    @Field("model") String model,
                                                    @Field("os_version") String os_version);
}
