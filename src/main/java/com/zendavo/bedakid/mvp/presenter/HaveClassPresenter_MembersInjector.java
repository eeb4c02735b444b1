/*
 * Dagger members injector that fills four fields of an already-built HaveClassPresenter: the error
 * handler, Application, image loader and app manager. injectMembers asks each provider once and
 * writes the value straight into the field through the matching static method, so those fields
 * must be reachable from this package. Calling injectMembers again replaces all four fields with
 * fresh provider values.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets HaveClassPresenter's injected fields, on the pattern of CancleClassPresenter_MembersInjector.
 */
public final class HaveClassPresenter_MembersInjector implements MembersInjector<HaveClassPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HaveClassPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public void injectMembers(HaveClassPresenter instance) {
    // This runs on an instance that has already been constructed, so the presenter's constructor
    // cannot yet use any of these four fields. The four assignments are independent of one
    // another, so their order does not matter.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Each static setter is a plain assignment with no null check, so a null from a provider is
   * stored as it is.
   */
  public static void injectMErrorHandler(HaveClassPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(HaveClassPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(HaveClassPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(HaveClassPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
