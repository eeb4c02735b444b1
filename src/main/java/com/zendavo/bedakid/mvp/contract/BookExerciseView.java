package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.jess.arms.mvp.IView;

/**
 * 绘本训练的 View: the module list, the question pages and the finish page share one presenter;
 * each screen overrides the answers it shows.
 */
public interface BookExerciseView extends IView {

    default void onExerciseModule(BookExerciseModuleBean bean) {
    }

    default void onQuestionByIndex(BookExerciseQuestionBean bean) {
    }

    default void onExerciseQuestion(BookExerciseQuestionBean bean) {
    }

    default void onExerciseFinished(CommonBean bean) {
    }

    default void onAnswerResult(AnswerResultBean bean) {
    }

    default void closePage() {
    }
}
