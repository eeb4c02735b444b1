/*
 * Sets the mGson and mApplication fields on a TestResultModel after it is constructed.
 * injectMembers reads both providers and passes the values to the static setters. The factory
 * calls those setters directly once construction is done.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestResultModel_MembersInjector implements MembersInjector<TestResultModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TestResultModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TestResultModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TestResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TestResultModel instance) {
    // The providers are queried on every call, so injecting one model twice may assign different
    // instances.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(TestResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Direct assignment that replaces whatever Application the model held, including null.
   */
  public static void injectMApplication(TestResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
