/*
 * Empty Model and View interfaces for video preview, beyond IModel and IView.
 */
package com.zendavo.bedakid.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 *
 *  预览视频
 */
public interface PlayMp4Contract {

    interface Model extends IModel {

    }


    interface View extends IView {
    }
}
