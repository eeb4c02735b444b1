/*
 * Gives the exam screens their requests as Observables from StudentApiService. These list the
 * student's tests, fetch one test item, submit an answer, fetch a report, redo a test and submit a
 * whole paper. Nothing is held between calls, so ids flow from one response into the caller's next
 * request.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TestRedoBean;
import com.zendavo.bedakid.http.entity.TestScoreBean;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 考试
 */


public class TestModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.TestModel {

    /**
     * The contract TestModel is written out in full because its simple name matches this class. The fields
     * are set by injection and cleared in onDestroy.
     */
    Gson gson;
    Application application;

    public TestModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<MyTestBean>> getMyTests(int page, boolean isFinished, int type, int category) {
        // All four filters go to the service in this order; isFinished, type and category are not
        // checked here.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getMyTests(page,isFinished,type,category);
    }

    @Override
    public Observable<HttpResult<TestDetailBean>> getTestPaperItem(int id) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTestPaperItem(id);
    }

    @Override
    public Observable<HttpResult<SuccessBean>> submitTestAnswer(int id, String answer) {
        // The answer is one string whose encoding the caller must produce; the reply is only a
        // SuccessBean, with no score.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitTestAnswer(id,answer);
    }

    @Override
    public Observable<HttpResult<TestDetailBean>> getTestReport(int id) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTestReport(id);
    }
    @Override
    public Observable<HttpResult<TestRedoBean>> redoTest(int id) {
        // Returns a TestRedoBean rather than a fresh test detail, so the caller reads what it
        // needs from that reply.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).redoTest(id);
    }
    @Override
    public Observable<HttpResult<TestScoreBean>> submitTestPaper(int testPaperId) {
        // The whole paper is submitted by its own id, apart from the per-item answers, and the
        // result comes back as a TestScoreBean.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitTestPaper(testPaperId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }



}
