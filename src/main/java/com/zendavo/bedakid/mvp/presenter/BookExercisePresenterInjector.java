/*
 * Static setters that copy each of four shared dependencies, the app manager, the Application, the
 * RxErrorHandler and the image loader, straight into a BookExercisePresenter's package-visible
 * fields. They keep no state of their own, and calling one again simply replaces the earlier
 * value.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class BookExercisePresenterInjector {

  public static void injectAppManager(BookExercisePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  public static void injectApplication(BookExercisePresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectErrorHandler(BookExercisePresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectImageLoader(BookExercisePresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }
}
