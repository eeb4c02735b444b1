package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  我的已预约的课程
 */
public interface HaveClassContract {

    interface Model extends IModel {
        //获取用户头像列表
        Observable<HttpResult<JsonObject>> getUserIcon(String classId);
        //获取已经预约列表
        Observable<HttpResult<CourseBean>> getHaveClassData(int page, int pageSize);
        //获取回放数据
        Observable<HttpResult<Object>> getPlayBack(int id);
    }


    /**
     * intoPlayBack takes the whole HttpResult wrapper, unlike onCourseUi, which takes only the
     * payload.
     */
    interface View extends IView {
        void onCourseUi(CourseBean courseBean);
        //跳转加载回放
        void intoPlayBack(HttpResult<Object> object);
        //弹出dialog信息提示框
        void showMessageDialog(String message);
    }
}
