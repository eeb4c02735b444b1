package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.BookModel;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookActivity;
import com.zendavo.bedakid.mvp.ui.activity.BookDetailActivity;
import com.zendavo.bedakid.mvp.ui.activity.MyBookActivity;
import com.zendavo.bedakid.mvp.ui.fragment.BookLearnFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookPracticeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookReadRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookTestFragment;
import com.google.gson.Gson;
import app.base.ActivityPresenterInjector;
import app.base.FragmentPresenterInjector;
import app.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import app.model.factory.BookModelFactory;
import com.zendavo.bedakid.mvp.contract.BookView;
import app.presenter.factory.BookPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies one BookPresenter, and the BookModel behind it, to every book screen injected through
 * this component. DoubleCheck holds both, so all views injected by the same instance share one
 * presenter; build a new component to get a fresh one.
 */
public final class DaggerBookComponent implements BookComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<BookModel> bookModelProvider;

  private Provider<BookView> bookModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<BookPresenter> bookPresenterProvider;

  /**
   * Private, so instances come only from builder(), which has already checked both arguments.
   */
  private DaggerBookComponent(AppComponent appComponentParam, BookView bookModuleParam) {
    initialize(appComponentParam, bookModuleParam);
  }

  public static BookComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This only wires providers. Nothing is read from the app component and no model or presenter
   * exists until the first inject call. Order matters: each factory receives the provider fields
   * as they are when it is created, so any provider used as an argument must be assigned above it,
   * or the factory gets null.
   */
  private void initialize(final AppComponent appComponentParam, final BookView bookModuleParam) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck keeps the first BookModel built, so at most one exists per component.
    this.bookModelProvider =
        DoubleCheck.provider(
            BookModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.bookModuleProvider = InstanceFactory.create(bookModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The first get() builds the presenter, and the model through it; every later get() returns
    // that same presenter.
    this.bookPresenterProvider =
        DoubleCheck.provider(
            BookPresenterFactory.create(
                (Provider) bookModelProvider,
                bookModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private BookActivity injectPresenterIntoBookActivity(BookActivity instance) {
    // The first inject call does the actual construction, so a null from the app component
    // surfaces here as a NullPointerException.
    ActivityPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookDetailActivity injectPresenterIntoBookDetailActivity(BookDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookLearnFragment injectPresenterIntoBookLearnFragment(BookLearnFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookPracticeFragment injectPresenterIntoBookPracticeFragment(
      BookPracticeFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookReadRecordFragment injectPresenterIntoBookReadRecordFragment(
      BookReadRecordFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookTestFragment injectPresenterIntoBookTestFragment(BookTestFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private MyBookActivity injectPresenterIntoMyBookActivity(MyBookActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  /**
   * The interface methods only delegate, and the returned instance is dropped.
   */
  @Override
  public void injectBookTestFragment(BookTestFragment bookTestFragment) {
    injectPresenterIntoBookTestFragment(bookTestFragment);
  }

  @Override
  public void injectBookPracticeFragment(BookPracticeFragment bookPracticeFragment) {
    injectPresenterIntoBookPracticeFragment(bookPracticeFragment);
  }

  @Override
  public void injectBookLearnFragment(BookLearnFragment bookLearnFragment) {
    injectPresenterIntoBookLearnFragment(bookLearnFragment);
  }

  @Override
  public void injectBookDetailActivity(BookDetailActivity bookDetailActivity) {
    injectPresenterIntoBookDetailActivity(bookDetailActivity);
  }

  @Override
  public void injectBookReadRecordFragment(BookReadRecordFragment bookReadRecordFragment) {
    injectPresenterIntoBookReadRecordFragment(bookReadRecordFragment);
  }

  @Override
  public void injectMyBookActivity(MyBookActivity myBookActivity) {
    injectPresenterIntoMyBookActivity(myBookActivity);
  }

  @Override
  public void injectBookActivity(BookActivity bookActivity) {
    injectPresenterIntoBookActivity(bookActivity);
  }

  /**
   * Each builder() call returns a new Builder. Setters reject null at once, and a second call
   * replaces the earlier value.
   */
  private static final class Builder implements BookComponent.Builder {
    private BookView bookModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public BookComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(bookModule, BookView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookComponent(appComponent, bookModule);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder bookModule(BookView bookModule) {
      this.bookModule = Preconditions.checkNotNull(bookModule);
      return this;
    }
  }

  /**
   * Asks the app component again on every get(), with no caching. A null result throws
   * NullPointerException with the message below. This happens when the model or presenter is first
   * built, not when this component is built.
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
