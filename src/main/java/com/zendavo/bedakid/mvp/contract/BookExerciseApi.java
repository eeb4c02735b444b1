/*
 * Declares the picture-book exercise requests: the module list for a book, single questions,
 * answers sent as text or as an uploaded part, and module submit and redo. Each returns an
 * Observable of HttpResult.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 绘本训练的 Model: 模块列表、题目、作答、提交与重做
 */
public interface BookExerciseApi extends IModel {

    Observable<HttpResult<BookExerciseModuleBean>> getExerciseModules(int bookId);

    /**
     * questionId is a boxed Integer and so may be null, unlike the primitive exerciseId.
     */
    Observable<HttpResult<BookExerciseQuestionBean>> getExerciseQuestion(int exerciseId, Integer questionId);

    /**
     * Submitting a module answers with a question bean rather than a plain status.
     */
    Observable<HttpResult<BookExerciseQuestionBean>> submitExerciseModule(int moduleId);

    Observable<HttpResult<CommonBean>> redoExerciseModule(int moduleId);

    /**
     * answerType is a nullable Integer; the answer travels as one multipart part.
     */
    Observable<HttpResult<AnswerResultBean>> uploadExerciseAnswer(int exerciseId, Integer answerType, MultipartBody.Part requestBody);

    Observable<HttpResult<AnswerResultBean>> submitExerciseAnswer(int exerciseId, String answer);
}
