/*
 * Declares the courseware page's callbacks. The three data callbacks are abstract, so any
 * implementing screen must handle the preview URL, books and units.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.jess.arms.mvp.IView;

/**
 * 课件页的 View
 */
public interface CourseWareView extends IView {

    void showPreview(String url);

    void onBooksLoaded(CourseBooksBean booksBean);

    void onUnitsLoaded(CourseBookUnitsBean unitBean);

    /**
     * An empty default, so messages are dropped unless a screen overrides this.
     */
    @Override
    default void showMessage(String message) {
    }
}
