/*
 * Plain static setters that place the app manager, the Application, the RxErrorHandler and the
 * image loader into a BookPresenter's m-prefixed fields by direct assignment. Nothing is checked
 * here, so a null argument leaves the field null.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class BookPresenterInjector {

  public static void injectAppManager(BookPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  public static void injectApplication(BookPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectErrorHandler(BookPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectImageLoader(BookPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }
}
