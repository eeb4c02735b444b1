/*
 * Declares the test centre's network calls, each returning an Observable of the server's
 * HttpResult wrapper: listing tests, loading an item, answering, handing in a paper, reading its
 * report and redoing it.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TestRedoBean;
import com.zendavo.bedakid.http.entity.TestScoreBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 测评的 Model: 测评列表、试卷作答、交卷、报告和重测
 */
public interface TestModel extends IModel {

    /**
     * page selects the page of results; the other three arguments are passed along with it.
     */
    Observable<HttpResult<MyTestBean>> getMyTests(int page, boolean isFinished, int type, int category);

    Observable<HttpResult<TestDetailBean>> getTestPaperItem(int id);

    Observable<HttpResult<SuccessBean>> submitTestAnswer(int id, String answer);

    /**
     * Answers with the same TestDetailBean type as getTestPaperItem.
     */
    Observable<HttpResult<TestDetailBean>> getTestReport(int id);

    Observable<HttpResult<TestRedoBean>> redoTest(int id);

    /**
     * Takes the paper's id and answers with a TestScoreBean rather than a SuccessBean.
     */
    Observable<HttpResult<TestScoreBean>> submitTestPaper(int testPaperId);
}
