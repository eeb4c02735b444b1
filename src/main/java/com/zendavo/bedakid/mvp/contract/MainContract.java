package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 主页面的操作
 */
public interface MainContract {

    interface Model extends IModel {
        //获取学生信息
        Observable<HttpResult<UserInfoBean>> getUserDate();
        //查询用户已预约的课程
        Observable<HttpResult<CourseBean>> getUserCourse();
        //加入班级课堂
        Observable<HttpResult<JoinClassBean>> onJoinClass(int id);
        //获取用户头像列表
        Observable<HttpResult<JsonObject>> getUserIcon(String classId);
    }

    interface View extends IView {
        /**
         * Two onStuUi overloads exist, one for a UserInfoBean and one for a message String; a bare
         * onStuUi(null) will not compile because it is ambiguous.
         */
        void onStuUi(UserInfoBean userBean);
        void onStuUi(String msg);
        void onCourseUi(CourseBean courseBean);
        void intoClass(JoinClassBean joinClassBean);
    }
}
