/*
 * Runs the test screens' requests: listing a student's tests, loading a paper, saving answers,
 * scoring and redoing a test. Each method sends one model request and passes the decoded result
 * on, except saveAnswerAndScore, which starts loadTestScore only after the save succeeds. The two
 * paper loaders finish on the main thread, where a string from ThreadUtils is parsed as JSON and
 * the first paper's key picks the value shown.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TestRedoBean;
import com.zendavo.bedakid.http.entity.TestScoreBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import app.common.ThreadUtils;
import com.zendavo.bedakid.mvp.contract.TestDetailView;
import com.zendavo.bedakid.mvp.contract.TestModel;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import com.jess.arms.integration.AppManager;

public class TestPresenter extends BasePresenter<TestModel, TestDetailView> {

    RxErrorHandler errorHandler;
    ImageLoader imageLoader;
    AppManager appManager;
    Application application;

    public TestPresenter(TestModel model, TestDetailView statusView) {
        super(model, statusView);
    }

    /**
     * All four arguments go to getMyTests unchanged; the presenter keeps no state between calls,
     * so the caller tracks offset and lastId.
     */
    public void loadMyTests(int stuId, boolean isReady, int offset, int lastId) {
        mModel.getMyTests(stuId, isReady, offset, lastId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MyTestBean>(errorHandler) {
                    @Override
                    public void onNext(MyTestBean myTestBean) {
                        mRootView.onTestsLoaded(myTestBean);
                    }
                });
    }

    public void loadTestDetail(int paperId) {
        mModel.getTestPaperItem(paperId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<TestDetailBean>(errorHandler) {

                    // Needs getPapers() to hold at least one entry. If s is not a JSON object, the
                    // JSONException is only printed: showPaper is not called and errorHandler
                    // never sees it. optString does not throw for a missing key.
                    private void bindDetail(TestDetailBean testDetailBean, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            mRootView.showPaper(testDetailBean, jsonObject.optString(
                                    testDetailBean.getPapers().get(0).getPaper().getPaper_key()
                            ));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TestDetailBean testDetailBean) {
                        // The view call is deferred to ThreadUtils.runOnMainThread, whose callback
                        // supplies the string that bindDetail parses.
                        ThreadUtils.runOnMainThread(
                                s -> bindDetail(testDetailBean, s)
                        );
                    }
                });
    }

    /**
     * Differs from loadTestDetail: it shows loading first, requests getTestReport, composes
     * applySchedulers and bindLoading instead of bindToLifecycle, and delivers to loadPaper.
     */
    public void loadTestDetailWithLoading(int paperId) {
        mRootView.showLoading();
        mModel.getTestReport(paperId).compose(
                        RxUtils.applySchedulers()).map(
                        new HttpConvertFunction<>())
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<TestDetailBean>(errorHandler) {
                    private void bindDetail(TestDetailBean testDetailBean, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            mRootView.loadPaper(
                                    testDetailBean, jsonObject.optString(
                                            testDetailBean.getPapers().get(0).getPaper().getPaper_key())
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TestDetailBean testDetailBean) {
                        ThreadUtils.runOnMainThread(
                                s -> bindDetail(testDetailBean, s)
                        );
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onTestDetailLoadFailed();
                    }
                });
    }

    /**
     * The reply is discarded; only a failure has an effect, through errorHandler.
     */
    public void saveAnswer(int stuPaperId, String answer) {
        mModel.submitTestAnswer(stuPaperId, answer).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean successBean) {

                    }
                });
    }

    /**
     * loadTestScore starts only after the answer save succeeds, so the paper is scored with this
     * answer stored; a failed save skips scoring.
     */
    public void saveAnswerAndScore(int stuPaperId, String answer, int testId) {
        mModel.submitTestAnswer(stuPaperId, answer).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<SuccessBean>(errorHandler) {
                    @Override
                    public void onNext(SuccessBean successBean) {
                        loadTestScore(testId);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base teardown; no request should start
        // afterwards.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * Calls submitTestPaper and navigates using the paper id in the returned TestScoreBean.
     */
    public void loadTestScore(int testId) {
        mModel.submitTestPaper(testId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<TestScoreBean>(errorHandler) {
                    @Override
                    public void onNext(TestScoreBean bean) {
                        mRootView.navigateToResult(bean.getPaper_id());
                    }
                });
    }

    public void loadRedoPaper(int paperId) {
        mModel.redoTest(paperId).compose(
                        RxUtils.bindToLifecycle(mRootView)).map(
                        new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<TestRedoBean>(errorHandler) {
                    @Override
                    public void onNext(TestRedoBean bean) {
                        // A positive id wins; otherwise a positive existStuPaperId is used; if
                        // both are zero or less nothing opens. Example: id 12 with existStuPaperId
                        // 57 opens 12, while id 0 with 57 opens 57.
                        if (bean.getId() > 0) {
                            mRootView.openTestDetail(bean.getId());
                        } else {
                            if (bean.getExistStuPaperId() > 0) {
                                mRootView.openTestDetail(bean.getExistStuPaperId());
                            }
                        }
                    }
                });
    }
}
