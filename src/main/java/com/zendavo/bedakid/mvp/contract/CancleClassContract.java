package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  已取消的课程列表
 */
public interface CancleClassContract {

    /**
     * Model calls return the HttpResult wrapper; the View receives only the unwrapped CourseBean.
     */
    interface Model extends IModel {
        //获取用户头像列表
        Observable<HttpResult<JsonObject>> getUserIcon(String classId);
        Observable<HttpResult<CourseBean>> getCancleClass(int page, int pageSize);
    }


    interface View extends IView {
        void onCourseUi(CourseBean courseBean);
    }
}
