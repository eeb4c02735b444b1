/*
 * Builds CancleClassPresenter objects for Dagger. Each get() pulls the model and view from their
 * providers to run the constructor, then sets the four field dependencies through the members
 * injector's static methods. The providers are stored once and read again on every get(), so
 * whether repeated instances share dependencies depends on how those providers are scoped.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.CancleClassContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CancleClassPresenter_Factory implements Factory<CancleClassPresenter> {
  private final Provider<CancleClassContract.Model> modelProvider;

  private final Provider<CancleClassContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * The order is model, view, error handler, application, image loader, app manager. create
   * forwards its arguments in this same order, so the two signatures must stay aligned.
   */
  public CancleClassPresenter_Factory(
      Provider<CancleClassContract.Model> modelProvider,
      Provider<CancleClassContract.View> rootViewProvider,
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
  public CancleClassPresenter get() {
    // Construction must come first, because the fields can only be set once an instance exists.
    // This is why the constructor itself cannot use them.
    CancleClassPresenter instance =
        new CancleClassPresenter(modelProvider.get(), rootViewProvider.get());
    CancleClassPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CancleClassPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CancleClassPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CancleClassPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * A static entry point that only stores the providers; nothing is resolved until get() is
   * called.
   */
  public static CancleClassPresenter_Factory create(
      Provider<CancleClassContract.Model> modelProvider,
      Provider<CancleClassContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CancleClassPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static CancleClassPresenter newInstance(
      CancleClassContract.Model model, CancleClassContract.View rootView) {
    return new CancleClassPresenter(model, rootView);
  }
}
