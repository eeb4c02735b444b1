/*
 * Turns the course-screen requests into Observables from StudentApiService. These cover course
 * lists, teacher feedback, books and units, exercises, audio upload, replay reporting and joining
 * a class. Most methods forward their arguments unchanged. The join calls also add a device id,
 * which PhoneIdHelper derives from the injected Application, and the device brand, model and SDK
 * level from Build. Those calls therefore depend on BookModel-style injection having set
 * application, and they must not run after onDestroy has cleared it. Several calls add fixed
 * numbers of their own, which are noted where they appear.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;
import android.os.Build;

import app.common.PhoneIdHelper;
import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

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
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class CourseModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.CourseModel {

    Gson gson;
    Application application;

    public CourseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<CoursePreviewBean>> getPreviewVideoUrl(int courseId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPreviewVideoUrl(courseId);
    }

    @Override
    public Observable<HttpResult<CourseBean>> getComingCourses() {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getComingCourses();
    }

    @Override
    public Observable<HttpResult<CourseBean>> getFinishedCourses(int page) {
        // The page size is fixed at 10 for finished and canceled courses alike; the caller
        // supplies only the page number.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getFinishedCourses(page, 10);
    }

    @Override
    public Observable<HttpResult<CourseBean>> getCanceledCourses(int page) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getCanceledCourses(page, 10);
    }

    @Override
    public Observable<HttpResult<EvaluationBean>> getTeacherComment(int courseId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTeacherComment(courseId);
    }

    @Override
    public Observable<HttpResult<TranslationBean>> getTeacherTranslation(int courseId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTeacherTranslation(courseId);
    }

    @Override
    public Observable<HttpResult<CourseBooksBean>> getUserBooks(int courseId, int classId) {
        // The fixed values 0 and 1000 are sent around classId. CourseWareModel.getUserBooks builds
        // the identical request, so a change to one should be matched in the other.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getUserBooks(courseId, 0, classId, 1000);
    }

    @Override
    public Observable<HttpResult<StudyBookUnitBean>> getStudyBookUnit(int classId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getStudyBookUnit(classId);
    }

    @Override
    public Observable<HttpResult<StudySpeakBean>> getSpokenExercise(int classId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getSpokenExercise(classId);
    }

    @Override
    public Observable<HttpResult<TestBean>> getTestExercise(int classId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTestExercise(classId);
    }

    @Override
    public Observable<HttpResult<UrlUploadBean>> uploadExerciseAudio(int classId, int exerciseId, int mode, MultipartBody.Part
            part) {
        // The caller builds the multipart part; classId, exerciseId and mode are forwarded in this
        // order.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).uploadExerciseAudio(classId, exerciseId, mode, part);
    }

    @Override
    public Observable<HttpResult<ReplayBean>> reportPlayRecord(int classId) {
        // The trailing 2 and 72 are the same pair that the join and login calls send, so they
        // should stay in step if ever changed.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).reportPlayRecord(classId, 2, 72);
    }

    @Override
    public Observable<HttpResult<JoinClassBean>> joinClass(int classId) {
        // The SDK level is sent as a string, so API level 28 goes as "28". The device id reads the
        // injected application, which is null before injection and after onDestroy.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).joinClass(classId, PhoneIdHelper.getDeviceId(application), Build.BRAND, Build.MODEL,
                Build.VERSION.SDK_INT + "", 2, 72);
    }

    @Override
    public Observable<HttpResult<JoinOcClassBean>> joinOcClass(String classroom, String inviteCode) {
        // Sends the same device fields and trailing pair as joinClass, but identifies the class by
        // a classroom string and an invite code instead of an id.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).joinOcClass(classroom, inviteCode, PhoneIdHelper.getDeviceId(application), Build.BRAND, Build
                .MODEL,
                Build.VERSION.SDK_INT + "", 2, 72);
    }

    @Override
    public Observable<HttpResult<WordBean>> getWordsExercise(int classId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getWordsExercise(classId);
    }

    @Override
    public Observable<HttpResult<Comment1v2Bean>> getComment1v2(int classId, Integer priThread) {
        // priThread is boxed so it may be null; it is forwarded without a default.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getComment1v2(classId, priThread);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the references are dropped. After this, joinClass
        // and joinOcClass would hand a null Application to PhoneIdHelper.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
