package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes BookExercisePresenter's fields directly, so those fields must stay visible to this
 * package. Each call overwrites the field without any null check.
 */
public final class BookExercisePresenterInjector implements p2.b_2<BookExercisePresenter> {

  public static void injectAppManager(BookExercisePresenter instance, p1.d_2 appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(BookExercisePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(BookExercisePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(BookExercisePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
