package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.jess.arms.mvp.IView;

/**
 * 测评中心、答题和测评结果共用的 View; each screen overrides the answers it shows.
 */
public interface TestDetailView extends IView {

    @Override
    default void showMessage(String message) {
    }

    default void onTestsLoaded(MyTestBean bean) {
    }

    /** A redo opened this paper (a new one, or the one still open). */
    default void openTestDetail(int testId) {
    }

    /** The paper's items, and its questions as the JSON list kept under its paper_key. */
    default void showPaper(TestDetailBean bean, String json) {
    }

    /** The paper was handed in; newTestId is the next paper to take, 0 when there is none. */
    default void navigateToResult(int newTestId) {
    }

    default void loadPaper(TestDetailBean bean, String answer) {
    }

    default void onTestDetailLoadFailed() {
    }
}
