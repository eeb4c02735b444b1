/*
 * Each static method stores one dependency (app manager, Application, error handler or image
 * loader) in the matching field of the given CoursePresenter. There is no validation, and a
 * repeated call overwrites the previous value.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class CoursePresenterInjector {

  public static void injectAppManager(CoursePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(CoursePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(CoursePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(CoursePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
