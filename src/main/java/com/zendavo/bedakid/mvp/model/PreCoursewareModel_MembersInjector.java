/*
 * Sets the mGson and mApplication fields of an already constructed PreCoursewareModel from two
 * javax.inject providers. create wraps the providers in an injector, and injectMembers reads one
 * value from each and passes it to the static setters, which callers in this package may also use
 * directly with values they already hold.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreCoursewareModel_MembersInjector implements MembersInjector<PreCoursewareModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PreCoursewareModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PreCoursewareModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PreCoursewareModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PreCoursewareModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PreCoursewareModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PreCoursewareModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
