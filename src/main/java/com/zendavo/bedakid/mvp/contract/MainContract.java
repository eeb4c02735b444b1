package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.mvp.model.entity.BaseBean;
import com.zendavo.bedakid.mvp.model.entity.CourseBean;
import com.zendavo.bedakid.mvp.model.entity.JoinClassBean;
import com.zendavo.bedakid.mvp.model.entity.UserBean;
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
        Observable<BaseBean<UserBean>> getUserDate();
        //查询用户已预约的课程
        Observable<BaseBean<CourseBean>> getUserCourse();
        //加入班级课堂
        Observable<BaseBean<JoinClassBean>> onJoinClass(int id);
        //获取用户头像列表
        Observable<BaseBean<JsonObject>> getUserIcon(String classId);
    }

    interface View extends IView {
        /**
         * Two onStuUi overloads exist, one for a UserBean and one for a message String; a bare
         * onStuUi(null) will not compile because it is ambiguous.
         */
        void onStuUi(UserBean userBean);
        void onStuUi(String msg);
        void onCourseUi(CourseBean courseBean);
        void intoClass(JoinClassBean joinClassBean);
    }
}
