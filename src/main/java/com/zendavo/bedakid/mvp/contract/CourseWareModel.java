/*
 * Declares the courseware page's three requests: the preview document address, the books of a
 * series, and the units of one book. Each returns an Observable of HttpResult.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 课件页的 Model: 课件地址、系列的教材和教材的单元
 */
public interface CourseWareModel extends IModel {

    Observable<HttpResult<CoursePreviewBean>> getPreviewDocUrl(int courseId);

    Observable<HttpResult<CourseBooksBean>> getUserBooks(int courseId, int classId);

    /**
     * Takes the course id and a book id taken from the books list.
     */
    Observable<HttpResult<CourseBookUnitsBean>> getUserBookUnits(int courseId, int bookId);
}
