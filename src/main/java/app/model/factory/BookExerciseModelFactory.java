/*
 * Builds a fully set-up BookExerciseModel each time get() is called and caches nothing. Each of
 * the three providers is asked once per call: the repository manager first, then Gson, then
 * Application.
 */
package app.model.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.BookExerciseModel;
import com.zendavo.bedakid.mvp.model.BookExerciseModelInjector;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BookExerciseModel: the repository manager goes through the constructor, then Gson and
 * Application are set as fields by BookExerciseModelInjector.
 */
public final class BookExerciseModelFactory implements Factory<BookExerciseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only keeps the providers; none of them is called before get().
   */
  public BookExerciseModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookExerciseModel get() {
    // The model's constructor runs before the two field injections, so it sees Gson and
    // Application still unset; they are filled in only after it returns.
    BookExerciseModel instance = new BookExerciseModel(repositoryManagerProvider.get());
    BookExerciseModelInjector.injectGson(instance, gsonProvider.get());
    BookExerciseModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the constructor's arguments in the same order.
   */
  public static BookExerciseModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new BookExerciseModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
