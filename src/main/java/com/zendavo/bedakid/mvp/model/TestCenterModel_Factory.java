/*
 * Builds TestCenterModel objects for dependency injection in two steps. First the constructor runs
 * with the repository manager, then TestCenterModel_MembersInjector's static setters fill the Gson
 * and Application fields. create bundles the three providers, and each get call reads all three
 * providers and constructs a new model.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestCenterModel_Factory implements Factory<TestCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TestCenterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TestCenterModel get() {
    // The constructor runs before field injection, so mGson and mApplication are still null inside
    // TestCenterModel's constructor.
    TestCenterModel instance = newInstance(repositoryManagerProvider.get());
    TestCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TestCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TestCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TestCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only calls the constructor. A model built this way has no Gson or Application until the
   * injector's setters are applied.
   */
  public static TestCenterModel newInstance(IRepositoryManager repositoryManager) {
    return new TestCenterModel(repositoryManager);
  }
}
