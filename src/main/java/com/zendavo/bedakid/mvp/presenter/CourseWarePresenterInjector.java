package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes CourseWarePresenter's fields directly, so those fields must stay visible to this package.
 * Each call overwrites the field without any null check.
 */
public final class CourseWarePresenterInjector implements p2.b_2<CourseWarePresenter> {

  public static void injectAppManager(CourseWarePresenter instance, p1.d_2 appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(CourseWarePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(CourseWarePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(CourseWarePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
