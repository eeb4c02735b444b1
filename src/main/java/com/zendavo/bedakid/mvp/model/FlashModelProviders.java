/*
 * Dagger factory in which every get() builds a new FlashModel, so sharing one instance must come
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
 * Builds a FlashModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by FlashModelInjector.
 */
public final class FlashModelProviders implements Factory<FlashModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FlashModelProviders(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlashModel get() {
    // Construction comes first because FlashModelInjector writes into an existing instance. Until
    // the next two lines run, Gson and Application have not been supplied by this factory.
    FlashModel instance = new FlashModel(repositoryManagerProvider.get());
    FlashModelInjector.injectGson(instance, gsonProvider.get());
    FlashModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static FlashModelProviders create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FlashModelProviders(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
