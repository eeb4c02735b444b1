/*
 * Fills a LoginPresenter's four injected fields by plain assignment, one static method per
 * dependency: app manager, Application, RxErrorHandler and image loader. Nothing is validated, so
 * null arguments pass through, and repeated calls overwrite earlier values.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.integration.AppManager;

public final class LoginPresenterInjector {

  public static void injectAppManager(LoginPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(LoginPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
