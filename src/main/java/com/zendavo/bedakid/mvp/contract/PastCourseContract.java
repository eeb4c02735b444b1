/*
 * Empty Model and View interfaces for past courses, adding nothing beyond IModel and IView.
 */
package com.zendavo.bedakid.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 *
 *  过往的课程
 */
public interface PastCourseContract {

    interface Model extends IModel {

    }


    interface View extends IView {

    }
}
