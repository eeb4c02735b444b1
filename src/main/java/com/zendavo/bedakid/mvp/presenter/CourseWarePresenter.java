/*
 * Feeds the courseware screen with a book list, a book's units and a preview document. Each method
 * runs one model request tied to the view's lifecycle, converts the response to its bean and calls
 * one view method. Errors go only to the shared errorHandler, which must be assigned before any
 * request is made; onDestroy clears the held references.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import com.zendavo.bedakid.mvp.contract.CourseWareModel;
import com.zendavo.bedakid.mvp.contract.CourseWareView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.integration.AppManager;

public class CourseWarePresenter extends BasePresenter<CourseWareModel, CourseWareView> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public CourseWarePresenter(CourseWareModel model, CourseWareView rootView) {
        super(model, rootView);
    }

    /**
     * Passes book_d and index straight to getUserBookUnits; the converted units go to
     * onUnitsLoaded, and a failure produces no view callback.
     */
    public void getUnits(int book_d, int index) {
        mModel.getUserBookUnits(book_d, index)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .map(new HttpConvertFunction<CourseBookUnitsBean>())
            .subscribe(new ErrorHandleSubscriber<CourseBookUnitsBean>(errorHandler) {
                @Override
                public void onNext(CourseBookUnitsBean units) {
                    mRootView.onUnitsLoaded(units);
                }
            });
    }

    /**
     * Sends course_id to getUserBooks with a fixed second argument of 100, then passes the books
     * to onBooksLoaded.
     */
    public void getBooks(int course_id) {
        mModel.getUserBooks(course_id, 100)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .map(new HttpConvertFunction<CourseBooksBean>())
            .subscribe(new ErrorHandleSubscriber<CourseBooksBean>(errorHandler) {
                @Override
                public void onNext(CourseBooksBean courseBooksBean) {
                    mRootView.onBooksLoaded(courseBooksBean);
                }
            });
    }

    /**
     * Fetches the preview for a book and shows only its document URL, whereas the course screen
     * reads the preview URL from the same bean type.
     */
    public void getPreview(int book_id) {
        mModel.getPreviewDocUrl(book_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<CoursePreviewBean>())
                .subscribe(new ErrorHandleSubscriber<CoursePreviewBean>(errorHandler) {
                    @Override
                    public void onNext(CoursePreviewBean bean) {
                        mRootView.showPreview(bean.getDocUrl());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the references are dropped so the presenter keeps none of
        // them after destruction.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
