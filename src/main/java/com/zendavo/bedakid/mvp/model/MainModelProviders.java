/*
 * Dagger factory in which every get() builds a new MainModel, so sharing one instance must come
 * from the component's scoping around this factory. Each of the three providers is asked again on
 * every call.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by MainModelInjector.
 */
public final class MainModelProviders implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModelProviders(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainModel get() {
    // Construction comes first because MainModelInjector writes into an existing instance. Until
    // the next two lines run, Gson and Application have not been supplied by this factory.
    MainModel instance = new MainModel(repositoryManagerProvider.get());
    MainModelInjector.injectGson(instance, gsonProvider.get());
    MainModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static MainModelProviders create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MainModelProviders(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
