/*
 * Dagger factory in which every get() builds a new CourseModel, so sharing one instance must come
 * from the component's scoping around this factory. Each of the three providers is asked again on
 * every get().
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CourseModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by CourseModelInjector.
 */
public final class CourseModelProviders implements Factory<CourseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CourseModelProviders(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CourseModel get() {
    // Construction comes first because the injector can only write fields of an existing instance.
    // Until the next two lines run, this factory has not supplied Gson or Application.
    CourseModel instance = new CourseModel(repositoryManagerProvider.get());
    CourseModelInjector.injectGson(instance, gsonProvider.get());
    CourseModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static CourseModelProviders create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CourseModelProviders(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
