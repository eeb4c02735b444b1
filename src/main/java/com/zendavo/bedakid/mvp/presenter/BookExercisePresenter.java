/*
 * Turns view requests about book exercises into calls on a BookExerciseApi and hands each parsed
 * result back to a BookExerciseView callback. Every request method builds the same chain: the
 * model's observable goes through RxUtils.applySchedulers bound to the view, then
 * HttpConvertFunction maps it to the bean type the subscriber declares, and an
 * ErrorHandleSubscriber built on mErrorHandler consumes it. Only onNext is overridden, so a view
 * callback fires on success alone and failures stay with the error handler. No request state is
 * kept, so calls run independently and nothing here orders their results.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import com.zendavo.bedakid.mvp.contract.BookExerciseApi;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import okhttp3.MultipartBody;
import com.jess.arms.integration.AppManager;

public class BookExercisePresenter extends BasePresenter<BookExerciseApi, BookExerciseView> {
    /**
     * Read each time a request method builds its subscriber; onDestroy sets it to null.
     */
    RxErrorHandler mErrorHandler;
    AppManager mAppManager;
    ImageLoader mImageLoader;
    Application mApplication;

    public BookExercisePresenter(BookExerciseApi model, BookExerciseView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected references are dropped, so the
        // presenter holds none of them afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Fetches one question of a reading by module position. The boxed moduleOrder is passed to the
     * model as is, so a null reaches it unchanged.
     */
    public void getQuestionByIndex(int readingId, Integer moduleOrder) {
        mModel.getExerciseQuestion(readingId, moduleOrder).compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<BookExerciseQuestionBean>(mErrorHandler) {
                    @Override
                    public void onNext(BookExerciseQuestionBean bean) {
                        mRootView.onQuestionByIndex(bean);
                    }
                });
    }

    /**
     * Loads the exercise modules for id and passes the bean to onExerciseModule.
     */
    public void getExerciseModule(int id) {
        mModel.getExerciseModules(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<BookExerciseModuleBean>(mErrorHandler) {
                    @Override
                    public void onNext(BookExerciseModuleBean bean) {
                        mRootView.onExerciseModule(bean);
                    }
                });
    }

    /**
     * Sends id through the model's submitExerciseModule and shows the returned question bean
     * through onExerciseQuestion.
     */
    public void getExerciseQuestion(int id) {
        mModel.submitExerciseModule(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<BookExerciseQuestionBean>(mErrorHandler) {
                    @Override
                    public void onNext(BookExerciseQuestionBean bean) {
                        mRootView.onExerciseQuestion(bean);
                    }
                });
    }

    /**
     * Calls the model's redoExerciseModule for id and reports a successful CommonBean as
     * onExerciseFinished.
     */
    public void finishExercise(int id) {
        mModel.redoExerciseModule(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<CommonBean>(mErrorHandler) {
                    @Override
                    public void onNext(CommonBean bean) {
                        mRootView.onExerciseFinished(bean);
                    }
                });
    }

    /**
     * Uploads one multipart answer file for the given reading and answer. This method and
     * submitAnswer both report through onAnswerResult, so the view cannot tell which call produced
     * a given result.
     */
    public void uploadAnswerFile(int readingId, Integer answerId, MultipartBody.Part part) {
        mModel.uploadExerciseAnswer(readingId, answerId, part)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<AnswerResultBean>(mErrorHandler) {
                    @Override
                    public void onNext(AnswerResultBean bean) {
                        mRootView.onAnswerResult(bean);
                    }
                });
    }

    /**
     * params is a ready-made string passed straight to the model; the presenter neither builds nor
     * checks it.
     */
    public void submitAnswer(int readingId, String params) {
        mModel.submitExerciseAnswer(readingId, params).compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<AnswerResultBean>(mErrorHandler) {
                    @Override
                    public void onNext(AnswerResultBean bean) {
                        mRootView.onAnswerResult(bean);
                    }
                });
    }
}
