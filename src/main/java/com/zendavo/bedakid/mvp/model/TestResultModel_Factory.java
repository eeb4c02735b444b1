/*
 * Produces TestResultModel objects for injection. The model is constructed with the repository
 * manager, then its Gson and Application fields are set through TestResultModel_MembersInjector.
 * create stores the three providers, and each get call draws from all of them and returns a newly
 * built model.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestResultModel_Factory implements Factory<TestResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TestResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TestResultModel get() {
    // Until the two setter calls below finish, the new instance has null mGson and mApplication.
    TestResultModel instance = newInstance(repositoryManagerProvider.get());
    TestResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TestResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TestResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TestResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only creation, with no field injection. Useful when the caller supplies the Gson
   * and Application through the static setters itself.
   */
  public static TestResultModel newInstance(IRepositoryManager repositoryManager) {
    return new TestResultModel(repositoryManager);
  }
}
