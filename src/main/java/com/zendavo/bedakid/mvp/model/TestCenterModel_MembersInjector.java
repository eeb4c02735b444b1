/*
 * Applies the Gson and Application field values to a TestCenterModel that already exists. The
 * instance method injectMembers reads both providers and delegates to the static setters.
 * TestCenterModel_Factory calls those setters directly right after construction.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestCenterModel_MembersInjector implements MembersInjector<TestCenterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TestCenterModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TestCenterModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TestCenterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TestCenterModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument overwrites any existing value.
   */
  public static void injectMGson(TestCenterModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TestCenterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
