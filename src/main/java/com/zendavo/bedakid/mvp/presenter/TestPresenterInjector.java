/*
 * Static setters that fill TestPresenter's four injected fields by direct assignment. Each
 * TestPresenter request passes errorHandler to its subscriber, so injectErrorHandler must run
 * first; onDestroy later nulls all four.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class TestPresenterInjector {

  public static void injectAppManager(TestPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(TestPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(TestPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(TestPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
