/*
 * Creates TestDetailModel objects. get constructs a model from the repository manager provider and
 * then sets mGson and mApplication through TestDetailModel_MembersInjector. create is the static
 * entry point that stores the three providers. Every get call builds a separate model and reads
 * each provider once.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestDetailModel_Factory implements Factory<TestDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TestDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TestDetailModel get() {
    // Construction comes first because the injector setters need an existing instance to assign
    // fields on.
    TestDetailModel instance = newInstance(repositoryManagerProvider.get());
    TestDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TestDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TestDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TestDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose injected fields are still null. Callers that use this path must apply
   * the setters themselves.
   */
  public static TestDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new TestDetailModel(repositoryManager);
  }
}
