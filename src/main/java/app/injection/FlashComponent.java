/*
 * Gives FlashActivity its FlashPresenter through a small provider graph. The nested Builder takes
 * a FlashView and an AppComponent through setModule and setAppComponent, and refuses to build
 * unless both are set. initialize adapts six AppComponent getters into providers, derives a cached
 * FlashModel from three of them, and derives a cached FlashPresenter from the model, the view and
 * the other four. inject fetches the presenter and hands it to the activity injector.
 */
package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.FlashModel;
import com.zendavo.bedakid.mvp.presenter.FlashPresenter;
import com.zendavo.bedakid.mvp.ui.activity.FlashActivity;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zendavo.bedakid.mvp.model.FlashModelProviders;
import com.zendavo.bedakid.mvp.contract.FlashView;
import app.presenter.factory.FlashPresenterFactory;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import app.base.ActivityPresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * FlashInjector 的实现类
 */
public final class FlashComponent implements FlashInjector {


    /**
     * Private, so instances come only from builder().build(), which has already rejected null
     * inputs.
     */
    private FlashComponent(AppComponent appComponent, FlashView module) {
        initialize(appComponent, module);
    }

    /**
     * Each call creates an independent Builder, and components built from different builders keep
     * separate presenters.
     */
    public static FlashInjector.FlashComponentBuilder builder() {
        return new Builder();
    }


    /**
     * These fields are set once in initialize. The six adapter providers read the AppComponent
     * fresh on every get().
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * DoubleCheck-cached, so one FlashModel is built lazily for each component.
     */
    private Provider<FlashModel> modelProvider;
    private Provider<FlashView> moduleProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * DoubleCheck-cached, so every inject through this component receives the same FlashPresenter
     * instance.
     */
    private Provider<FlashPresenter> presenterProvider;

    /**
     * The unchecked warning comes from the raw (Provider) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponent, FlashView module) {

        // The repository manager, Gson and application providers feed the model step and must be assigned
        // before it, or null fields reach FlashModelProviders.create.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

        this.gsonProvider = new GsonProvider(appComponent);

        this.applicationProvider = new ApplicationProvider(appComponent);


        // DoubleCheck.provider memoizes the model factory with thread-safe double-checked locking,
        // so the factory's get runs at most once here.
        this.modelProvider = DoubleCheck.provider(FlashModelProviders.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // This wraps the same FlashView instance passed to setModule.
        this.moduleProvider = InstanceFactory.create(module);

        // The error handler, image loader and app manager providers are read only by the presenter
        // step and must exist before it.
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);

        this.appManagerProvider = new AppManagerProvider(appComponent);

        // Kept last because it takes every other provider field as an argument; any field assigned
        // after this line would be passed in as null.
        this.presenterProvider = DoubleCheck.provider(FlashPresenterFactory.create((Provider) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    /**
     * The presenter is requested from presenterProvider at injection time, and the activity is
     * passed through ActivityPresenterInjector.injectPresenter.
     */
    private FlashActivity injectFlashActivity(FlashActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * The overload is chosen from the argument's static type, and the helper's return value is
     * ignored.
     */
    @Override
    public void inject(FlashActivity activity) {
        injectFlashActivity(activity);
    }

    private static final class Builder implements FlashInjector.FlashComponentBuilder {

        private FlashView module;
        private AppComponent appComponent;

        @Override
        public FlashInjector build() {
            // Because FlashView is checked first, a Builder with neither input set reports
            // FlashView in the IllegalStateException. Each build call yields a separate component
            // with its own presenter.
            Preconditions.checkBuilderRequirement(module, FlashView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FlashComponent(appComponent, module);
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException. A repeated call simply replaces the
            // stored AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder setModule(FlashView module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Fetches the data manager from the AppComponent on each get(), uncached. A null result throws
     * NullPointerException at that moment.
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

    /**
     * Same delegation pattern for the Application, repeated on every call.
     */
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

    /**
     * Returns getImageLoader() each time, with the same non-null check.
     */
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
