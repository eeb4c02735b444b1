/*
 * Dagger factory in which every get() builds a new CourseWareModel, so sharing one instance must
 * come from the component's scoping around this factory. Each of the three providers is asked
 * again on every call.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CourseWareModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by CourseWareModelInjector.
 */
public final class CourseWareModelProviders implements Factory<CourseWareModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CourseWareModelProviders(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CourseWareModel get() {
    // The instance must exist before CourseWareModelInjector can write its fields. Until the two
    // injector calls below run, Gson and Application have not been supplied by this factory.
    CourseWareModel instance = new CourseWareModel(repositoryManagerProvider.get());
    CourseWareModelInjector.injectGson(instance, gsonProvider.get());
    CourseWareModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static CourseWareModelProviders create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CourseWareModelProviders(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
