/*
 * Pairs one Model call, getCourseWare keyed by a course id string, with one View callback that
 * receives the unwrapped CourseWareBean.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 *
 *  课前课件预习
 */
public interface PreCoursewareContract {

    interface Model extends IModel {
        Observable<HttpResult<CourseWareBean>> getCourseWare(String courseId);
    }


    interface View extends IView {
        void onCourseWareUi(CourseWareBean bean);
    }
}
