/*
 * Activity-scoped presenter that asks the model for a course's courseware and passes the answer to
 * its view. The request runs on an IO thread and its answer arrives on the main thread. It is
 * bound to the view's lifecycle, so it stops with the screen. Failures of the stream go to the
 * injected RxErrorHandler, not to the view.
 */
package com.zendavo.bedakid.mvp.presenter;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.contract.PreCoursewareContract;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads a lesson's courseware for the pre-lesson screen; a non-zero code shows the server's message.
 */
@ActivityScope
public class PreCoursewarePresenter extends BasePresenter<PreCoursewareContract.Model, PreCoursewareContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public PreCoursewarePresenter(PreCoursewareContract.Model model, PreCoursewareContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared after the base teardown. A subscriber that is already built keeps
        // the reference it was given at construction.
        this.mErrorHandler = null;
    }

    public void getCourseWare(String courseId) {
        mModel.getCourseWare(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<CourseWareBean>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<CourseWareBean> response) {
                        // Code 0 means success: the data goes to onCourseWareUi. Any other code,
                        // for example 401, shows that response's msg through showMessage, and the
                        // courseware view is not updated.
                        if (response.getCode() == 0) {
                            mRootView.onCourseWareUi(response.getData());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }
}
