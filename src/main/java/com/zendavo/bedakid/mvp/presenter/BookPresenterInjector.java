package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes BookPresenter's fields directly, so those fields must stay visible to this package. Each
 * call overwrites the previous value without checks.
 */
public final class BookPresenterInjector implements p2.b_2<BookPresenter> {

  public static void injectAppManager(BookPresenter instance, p1.d_2 appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(BookPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(BookPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(BookPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
