package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.BookExerciseModel;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseActivity;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseAudioRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseColorFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFindFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFinishFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseSelectFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseStrokeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseTalkFragment;
import com.google.gson.Gson;
import app.base.ActivityPresenterInjector;
import app.base.FragmentPresenterInjector;
import app.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import app.model.factory.BookExerciseModelFactory;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;
import app.presenter.factory.BookExercisePresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies one BookExercisePresenter, and the BookExerciseModel behind it, to two activities and
 * seven fragments. DoubleCheck holds both, so every view injected by one component instance shares
 * one presenter and its state; build a new component for a separate exercise session.
 */
public final class DaggerBookExerciseComponent implements BookExerciseComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<BookExerciseModel> bookExerciseModelProvider;

  private Provider<BookExerciseView> bookExerciseModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<BookExercisePresenter> bookExercisePresenterProvider;

  /**
   * Private, so instances come only from builder(), whose build() has already checked both
   * arguments.
   */
  private DaggerBookExerciseComponent(AppComponent appComponentParam,
      BookExerciseView bookExerciseModuleParam) {
    initialize(appComponentParam, bookExerciseModuleParam);
  }

  public static BookExerciseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This only wires providers; the app component is not queried until the first inject call. Each
   * factory receives the provider fields as they are when it is created. Assign every provider
   * above the factory that takes it, or that factory is given null.
   */
  private void initialize(final AppComponent appComponentParam,
      final BookExerciseView bookExerciseModuleParam) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Cached by DoubleCheck, so at most one BookExerciseModel is built per component. Its
    // dependencies are fetched when that first model is created.
    this.bookExerciseModelProvider =
        DoubleCheck.provider(
            BookExerciseModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module instance from the builder is served as is to the presenter factory.
    this.bookExerciseModuleProvider = InstanceFactory.create(bookExerciseModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter is built through BookExercisePresenterFactory from the exercise model and module, and
    // cached. The first get() creates it and every later call returns the same object.
    this.bookExercisePresenterProvider =
        DoubleCheck.provider(
            BookExercisePresenterFactory.create(
                (Provider) bookExerciseModelProvider,
                bookExerciseModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private BookExerciseActivity injectPresenterIntoBookExerciseActivity(
      BookExerciseActivity instance) {
    // Activities are filled through ActivityPresenterInjector and fragments below through
    // FragmentPresenterInjector. Whichever view is injected first triggers building the
    // presenter and model, and any null from the app component fails here.
    ActivityPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseAudioRecordFragment injectPresenterIntoBookExerciseAudioRecordFragment(
      BookExerciseAudioRecordFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseColorFragment injectPresenterIntoBookExerciseColorFragment(
      BookExerciseColorFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseDetailActivity injectPresenterIntoBookExerciseDetailActivity(
      BookExerciseDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseFindFragment injectPresenterIntoBookExerciseFindFragment(
      BookExerciseFindFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseFinishFragment injectPresenterIntoBookExerciseFinishFragment(
      BookExerciseFinishFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseSelectFragment injectPresenterIntoBookExerciseSelectFragment(
      BookExerciseSelectFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseStrokeFragment injectPresenterIntoBookExerciseStrokeFragment(
      BookExerciseStrokeFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  private BookExerciseTalkFragment injectPresenterIntoBookExerciseTalkFragment(
      BookExerciseTalkFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookExercisePresenterProvider.get());
    return instance;
  }

  /**
   * The interface methods only delegate, and the returned instance is dropped.
   */
  @Override
  public void injectBookExerciseActivity(BookExerciseActivity bookExerciseActivity) {
    injectPresenterIntoBookExerciseActivity(bookExerciseActivity);
  }

  @Override
  public void injectBookExerciseFinishFragment(
      BookExerciseFinishFragment bookExerciseFinishFragment) {
    injectPresenterIntoBookExerciseFinishFragment(bookExerciseFinishFragment);
  }

  @Override
  public void injectBookExerciseDetailActivity(
      BookExerciseDetailActivity bookExerciseDetailActivity) {
    injectPresenterIntoBookExerciseDetailActivity(bookExerciseDetailActivity);
  }

  @Override
  public void injectBookExerciseTalkFragment(BookExerciseTalkFragment bookExerciseTalkFragment) {
    injectPresenterIntoBookExerciseTalkFragment(bookExerciseTalkFragment);
  }

  @Override
  public void injectBookExerciseColorFragment(BookExerciseColorFragment bookExerciseColorFragment) {
    injectPresenterIntoBookExerciseColorFragment(bookExerciseColorFragment);
  }

  @Override
  public void injectBookExerciseFindFragment(BookExerciseFindFragment bookExerciseFindFragment) {
    injectPresenterIntoBookExerciseFindFragment(bookExerciseFindFragment);
  }

  @Override
  public void injectBookExerciseSelectFragment(
      BookExerciseSelectFragment bookExerciseSelectFragment) {
    injectPresenterIntoBookExerciseSelectFragment(bookExerciseSelectFragment);
  }

  @Override
  public void injectBookExerciseStrokeFragment(
      BookExerciseStrokeFragment bookExerciseStrokeFragment) {
    injectPresenterIntoBookExerciseStrokeFragment(bookExerciseStrokeFragment);
  }

  @Override
  public void injectBookExerciseAudioRecordFragment(
      BookExerciseAudioRecordFragment bookExerciseAudioRecordFragment) {
    injectPresenterIntoBookExerciseAudioRecordFragment(bookExerciseAudioRecordFragment);
  }

  /**
   * Each builder() call returns a new Builder. Setters throw NullPointerException on null, and a
   * repeated call replaces the earlier value.
   */
  private static final class Builder implements BookExerciseComponent.Builder {
    private BookExerciseView bookExerciseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public BookExerciseComponent build() {
      // Throws IllegalStateException naming the class if either setter was never called.
      Preconditions.checkBuilderRequirement(bookExerciseModule, BookExerciseView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookExerciseComponent(appComponent, bookExerciseModule);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder bookExerciseModule(BookExerciseView bookExerciseModule) {
      this.bookExerciseModule = Preconditions.checkNotNull(bookExerciseModule);
      return this;
    }
  }

  /**
   * Asks the app component again on every get(), with no caching. A null result throws
   * NullPointerException with the message below. Because construction is lazy, this fails at first
   * injection, not at build().
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for Application; both the model and the presenter factory receive this provider.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for RxErrorHandler, which only the presenter uses.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.getRxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.getImageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for AppManager, which only the presenter uses.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.getAppManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
