/*
 * Connects MainActivity and two fragments, ConchFragment and UserInfoFragment, to a single
 * MainPresenter. The nested Builder takes a MainView and an AppComponent through setModule and
 * setAppComponent, and build fails if either is missing. initialize turns six AppComponent getters
 * into providers, builds a cached MainModel from three of them, and builds a cached presenter from
 * the model, the view and the other four. Each inject overload routes its target to the fragment
 * or activity injector along with that presenter.
 */
package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.MainModel;
import com.zendavo.bedakid.mvp.presenter.MainPresenter;
import com.zendavo.bedakid.mvp.ui.activity.MainActivity;
import com.zendavo.bedakid.mvp.ui.fragment.ConchFragment;
import com.zendavo.bedakid.mvp.ui.fragment.UserInfoFragment;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zendavo.bedakid.mvp.model.MainModelProviders;
import com.zendavo.bedakid.mvp.contract.MainView;
import app.presenter.factory.MainPresenterFactory;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import app.base.ActivityPresenterInjector;
import app.base.FragmentPresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * MainInjector 的实现类
 */
public final class MainComponent implements MainInjector {


    /**
     * Reached only through Builder.build, so both inputs are already known to be non-null.
     */
    private MainComponent(AppComponent appComponent, MainView module) {
        initialize(appComponent, module);
    }

    /**
     * Each call gives a new Builder. Components built separately hold separate presenters, so a
     * fragment injected through a different component than its activity would not share the
     * activity's presenter.
     */
    public static MainInjector.MainComponentBuilder builder() {
        return new Builder();
    }


    /**
     * These fields are set once in initialize. The AppComponent adapters are uncached and call
     * through on every get().
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * DoubleCheck-cached, so one MainModel is built on first use for each component.
     */
    private Provider<MainModel> modelProvider;
    private Provider<MainView> moduleProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Because this is DoubleCheck-cached, MainActivity, ConchFragment and UserInfoFragment
     * injected through one component all hold the identical MainPresenter object.
     */
    private Provider<MainPresenter> presenterProvider;

    /**
     * The unchecked warning comes from the raw (Provider) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponent, MainView module) {

        // The repository manager, Gson and application providers feed the model step and must be assigned
        // before it, or null fields reach MainModelProviders.create.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

        this.gsonProvider = new GsonProvider(appComponent);

        this.applicationProvider = new ApplicationProvider(appComponent);


        // DoubleCheck.provider memoizes the factory with thread-safe double-checked locking, so
        // the model factory's get runs at most once for this component.
        this.modelProvider = DoubleCheck.provider(MainModelProviders.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // This wraps the same MainView instance passed to setModule.
        this.moduleProvider = InstanceFactory.create(module);

        // The error handler, image loader and app manager providers are read only by the presenter
        // step and so must precede it.
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);

        this.appManagerProvider = new AppManagerProvider(appComponent);

        // Placed last because it takes every other provider field. A field assigned after this
        // line would reach MainPresenterFactory.create as null.
        this.presenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    /**
     * All three targets draw from this one presenterProvider. Fragments go through FragmentPresenterInjector.injectPresenter and
     * MainActivity through ActivityPresenterInjector.injectPresenter, and each calls get() at injection time.
     */
    private ConchFragment injectConchFragment(ConchFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * The activity takes the activity injector, while the two fragment helpers around it take the
     * fragment injector.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Each overload ignores the helper's return value, and Java selects the overload from the
     * argument's static type.
     */
    @Override
    public void inject(UserInfoFragment fragment) {
        injectUserInfoFragment(fragment);
    }

    @Override
    public void inject(ConchFragment fragment) {
        injectConchFragment(fragment);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }


    private static final class Builder implements MainInjector.MainComponentBuilder {

        private MainView module;
        private AppComponent appComponent;

        @Override
        public MainInjector build() {
            // MainView is checked before AppComponent, so an empty Builder reports MainView in the
            // IllegalStateException. Every call builds a separate component with its own
            // presenter.
            Preconditions.checkBuilderRequirement(module, MainView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MainComponent(appComponent, module);
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            // Rejects null immediately with NullPointerException. Calling again replaces the
            // stored AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder setModule(MainView module) {
            // Same immediate null check for the view, and a repeat call overwrites the earlier
            // one.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Reads the data manager from the AppComponent on every get(), uncached. A null result throws
     * NullPointerException at that moment, not during build.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached delegation for the RxErrorHandler.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getAppManager() on each call, with the shared non-null check.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.getAppManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
