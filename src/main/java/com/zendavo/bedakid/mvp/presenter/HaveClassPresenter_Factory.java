/*
 * Creates HaveClassPresenter objects for Dagger. The constructor receives the model and view from
 * their providers, and then the error handler, application, image loader and app manager are
 * assigned through HaveClassPresenter_MembersInjector's static setters. The stored providers are
 * read again on every get(), so any sharing of dependencies between instances comes from how those
 * providers are scoped.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HaveClassPresenter_Factory implements Factory<HaveClassPresenter> {
  private final Provider<HaveClassContract.Model> modelProvider;

  private final Provider<HaveClassContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * The parameter order must stay in step with create, which forwards its arguments positionally.
   */
  public HaveClassPresenter_Factory(
      Provider<HaveClassContract.Model> modelProvider,
      Provider<HaveClassContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public HaveClassPresenter get() {
    // The instance must exist before its fields can be assigned, so these dependencies are not
    // visible inside the constructor.
    HaveClassPresenter instance =
        new HaveClassPresenter(modelProvider.get(), rootViewProvider.get());
    HaveClassPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    HaveClassPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    HaveClassPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    HaveClassPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static HaveClassPresenter_Factory create(
      Provider<HaveClassContract.Model> modelProvider,
      Provider<HaveClassContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HaveClassPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static HaveClassPresenter newInstance(
      HaveClassContract.Model model, HaveClassContract.View rootView) {
    return new HaveClassPresenter(model, rootView);
  }
}
