/*
 * Supplies the courseware requests as Observables from StudentApiService. These are the preview
 * document, the course books and the units of one book. Injected Gson and Application fields are
 * cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class CourseWareModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.CourseWareModel {

    Gson gson;
    Application application;

    public CourseWareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<CoursePreviewBean>> getPreviewDocUrl(int courseId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPreviewDocUrl(courseId);
    }

    @Override
    public Observable<HttpResult<CourseBooksBean>> getUserBooks(int courseId, int classId) {
        // Builds the same request as CourseModel.getUserBooks, with the fixed 0 and 1000 around
        // classId; keep the two in step.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getUserBooks(courseId, 0, classId, 1000);
    }

    @Override
    public Observable<HttpResult<CourseBookUnitsBean>> getUserBookUnits(int courseId, int bookId) {
        // Sends fixed values 0 and 10 around bookId, so the caller picks only the course and the
        // book.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getUserBookUnits(courseId, 0, bookId, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
