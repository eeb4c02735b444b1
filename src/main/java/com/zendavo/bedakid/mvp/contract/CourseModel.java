/*
 * Declares the course requests behind the lesson lists, classroom entry, replay, teacher comments
 * and self-study pages. Each returns an Observable of HttpResult. The upcoming list takes no page
 * number, while the finished and cancelled lists are paged. All three return CourseBean.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.Comment1v2Bean;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.zendavo.bedakid.http.entity.EvaluationBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.JoinOcClassBean;
import com.zendavo.bedakid.http.entity.ReplayBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.TranslationBean;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 课程、上课、回放、评价和自学的 Model
 */
public interface CourseModel extends IModel {

    Observable<HttpResult<CoursePreviewBean>> getPreviewVideoUrl(int courseId);

    /**
     * No page parameter, unlike getFinishedCourses and getCanceledCourses.
     */
    Observable<HttpResult<CourseBean>> getComingCourses();

    Observable<HttpResult<CourseBean>> getFinishedCourses(int page);

    Observable<HttpResult<CourseBean>> getCanceledCourses(int page);

    Observable<HttpResult<EvaluationBean>> getTeacherComment(int courseId);

    Observable<HttpResult<TranslationBean>> getTeacherTranslation(int courseId);

    /**
     * The same signature is declared in CourseWareModel, so both pages ask for books with a course
     * id and a class id.
     */
    Observable<HttpResult<CourseBooksBean>> getUserBooks(int courseId, int classId);

    Observable<HttpResult<StudyBookUnitBean>> getStudyBookUnit(int classId);

    Observable<HttpResult<StudySpeakBean>> getSpokenExercise(int classId);

    Observable<HttpResult<TestBean>> getTestExercise(int classId);

    /**
     * mode is sent as an int beside the class and exercise ids; the answer wraps the stored
     * recording's URL.
     */
    Observable<HttpResult<UrlUploadBean>> uploadExerciseAudio(int classId, int exerciseId, int mode, MultipartBody.Part part);

    /**
     * Reporting a play answers with the replay details.
     */
    Observable<HttpResult<ReplayBean>> reportPlayRecord(int classId);

    Observable<HttpResult<JoinClassBean>> joinClass(int classId);

    /**
     * Takes a classroom string and an invite code rather than an int class id.
     */
    Observable<HttpResult<JoinOcClassBean>> joinOcClass(String classroom, String inviteCode);

    Observable<HttpResult<WordBean>> getWordsExercise(int classId);

    /**
     * priThread is a nullable Integer, so the call can be made without it.
     */
    Observable<HttpResult<Comment1v2Bean>> getComment1v2(int classId, Integer priThread);
}
