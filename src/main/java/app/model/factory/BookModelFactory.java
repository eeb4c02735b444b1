/*
 * Turns three providers into a new BookModel on every get() call, with nothing cached; the
 * providers are asked in the order repository manager, Gson, Application.
 */
package app.model.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.BookModel;
import com.zendavo.bedakid.mvp.model.BookModelInjector;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BookModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by BookModelInjector.
 */
public final class BookModelFactory implements Factory<BookModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers only; they are first called from get().
   */
  public BookModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookModel get() {
    // Gson and Application are injected after construction, so BookModel's constructor cannot rely
    // on them.
    BookModel instance = new BookModel(repositoryManagerProvider.get());
    BookModelInjector.injectGson(instance, gsonProvider.get());
    BookModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point with the constructor's arguments and order.
   */
  public static BookModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new BookModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
