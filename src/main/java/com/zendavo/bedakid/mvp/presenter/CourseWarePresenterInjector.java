/*
 * Direct field assignment is the whole mechanism: each static method writes one of the app
 * manager, Application, RxErrorHandler or image loader into a CourseWarePresenter. The presenter
 * itself is not otherwise touched, and a second call replaces the stored reference.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class CourseWarePresenterInjector {

  public static void injectAppManager(CourseWarePresenter instance, AppManager appManager) {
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
