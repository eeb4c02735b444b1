package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.Comment1v2Bean;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.EvaluationBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.JoinOcClassBean;
import com.zendavo.bedakid.http.entity.ReplayBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.TranslationBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.jess.arms.mvp.IView;

/**
 * 课程、上课、回放、评价和自学各页共用的 View; each screen overrides the answers it shows.
 */
public interface CourseView extends IView {

    /** Upcoming lessons (CourseActivity) or one page of cancelled ones (CancelCourseFragment). */
    default void onCourseLoaded(CourseBean courseBean) {
    }

    /** One page of finished lessons. */
    default void onCoursesLoaded(CourseBean courseBean) {
    }

    default void showNoNetwork() {
    }

    /** The join answer carries a non-zero notice code. */
    default void checkUpgrade(JoinClassBean joinClassBean) {
    }

    /** eclass 2: the web classroom. */
    default void startClassActivity(JoinClassBean joinClassBean) {
    }

    /** eclass 3: the RTC room. */
    default void startRtcRoom(JoinClassBean joinClassBean) {
    }

    /** Any other eclass: the other classroom's room. */
    default void joinClassRoom(JoinClassBean joinClassBean) {
    }

    default void onWaitingDismissed() {
    }

    default void joinOcRoom(JoinOcClassBean joinOcClassBean) {
    }

    default void openPreview(String url) {
    }

    default void onReplayLoaded(ReplayBean replayBean) {
    }

    default void showErrorDialog(String msg) {
    }

    default void showEvaluation(EvaluationBean evaluationBean) {
    }

    default void showTranslation(TranslationBean translationBean) {
    }

    default void showComment(Comment1v2Bean commentBean) {
    }

    default void showCommentTranslation(Comment1v2Bean zh) {
    }

    default void onBooksLoaded(CourseBooksBean data) {
    }

    default void onBookUnitsLoaded(StudyBookUnitBean data) {
    }

    default void onWordsLoaded(WordBean wordBean) {
    }

    default void onStudySpeakLoaded(StudySpeakBean studySpeakBean) {
    }

    default void onTestLoaded(TestBean testBean) {
    }

    /** The test of a unit picked in the test page has loaded. */
    default void fillBookInfo(CourseBookUnitsBean.BookUnitsBean unit, StudyBookBean book) {
    }

    /** Words, sentences or a test failed to load: the study page closes. */
    default void onBack() {
    }

    /** The server's address of an uploaded recording. */
    default void onRecordPath(String path) {
    }

    @Override
    default void showMessage(String message) {
    }
}
