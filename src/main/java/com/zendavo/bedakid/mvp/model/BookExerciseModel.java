/*
 * Exposes the picture-book exercise requests as RxJava Observables by forwarding each request
 * method to StudentApiService, obtained from the repository manager on every call. No result is
 * cached and nothing is transformed, so threading, error handling and unwrapping of the HttpResult
 * are left to the subscriber. The Gson and Application fields are filled from outside by
 * BookExerciseModelInjector and set back to null in onDestroy after the base class has done its
 * own teardown.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.BookExerciseApi;
import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 绘本训练
 */
public class BookExerciseModel extends BaseModel implements BookExerciseApi {

    Gson gson;
    Application application;

    public BookExerciseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<BookExerciseModuleBean>> getExerciseModules(int bookId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getExerciseModules(bookId);
    }

    @Override
    public Observable<HttpResult<BookExerciseQuestionBean>> getExerciseQuestion(int exerciseId, Integer questionId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getExerciseQuestion(exerciseId, questionId);
    }

    @Override
    public Observable<HttpResult<BookExerciseQuestionBean>> submitExerciseModule(int moduleId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitExerciseModule(moduleId);
    }

    @Override
    public Observable<HttpResult<CommonBean>> redoExerciseModule(int moduleId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).redoExerciseModule(moduleId);
    }

    @Override
    public Observable<HttpResult<AnswerResultBean>> uploadExerciseAnswer(int exerciseId, Integer answerType, MultipartBody.Part requestBody) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).uploadExerciseAnswer(exerciseId, answerType, requestBody);
    }

    @Override
    public Observable<HttpResult<AnswerResultBean>> submitExerciseAnswer(int exerciseId, String answer) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitExerciseAnswer(exerciseId, answer);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; dropping the two fields afterwards leaves the model
        // holding no Application reference once it is destroyed.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
