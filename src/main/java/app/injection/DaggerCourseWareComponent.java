/*
 * Wires one CourseWareActivity to a CourseWarePresenter. The Builder takes a CourseWareView and an
 * AppComponent and will not build without both. The private constructor then runs initialize,
 * which turns six AppComponent getters into providers, builds a cached CourseWareModel from three
 * of them, and builds a cached presenter from the model, the view and the remaining four. inject
 * passes that presenter to the activity through the activity injector.
 */
package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.CourseWareModel;
import com.zendavo.bedakid.mvp.presenter.CourseWarePresenter;
import com.zendavo.bedakid.mvp.ui.activity.CourseWareActivity;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zendavo.bedakid.mvp.model.CourseWareModelProviders;
import com.zendavo.bedakid.mvp.contract.CourseWareView;
import app.presenter.factory.CourseWarePresenterFactory;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import app.base.ActivityPresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * CourseWareComponent 的实现类
 */
public final class DaggerCourseWareComponent implements CourseWareComponent {

    /**
     * Reachable only from Builder.build, after both inputs have been checked for null.
     */
    private DaggerCourseWareComponent(AppComponent appComponent, CourseWareView module) {
        initialize(appComponent, module);
    }

    /**
     * A fresh Builder per call. Components built separately never share a model or a presenter.
     */
    public static CourseWareComponent.Builder builder() {
        return new Builder();
    }

    /**
     * All fields are written once by initialize. The AppComponent adapters are uncached and call
     * through to their getter on each get().
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Cached through DoubleCheck in initialize, so one CourseWareModel exists per component,
     * created on first use.
     */
    private Provider<CourseWareModel> modelProvider;
    private Provider<CourseWareView> moduleProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Also DoubleCheck-cached, so repeated inject calls on the same component receive the same
     * presenter object.
     */
    private Provider<CourseWarePresenter> presenterProvider;


    /**
     * The unchecked warning comes from the raw (Provider) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponent, CourseWareView module) {
        // The repository manager, Gson and application providers feed the model step and must be assigned
        // before it, or null fields reach CourseWareModelProviders.create.
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

        gsonProvider = new GsonProvider(appComponent);

        applicationProvider = new ApplicationProvider(appComponent);

        // DoubleCheck memoizes the model factory with thread-safe double-checked locking, so its
        // get runs at most once for this component.
        modelProvider = DoubleCheck.provider(CourseWareModelProviders.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // This wraps the exact CourseWareView instance given to the Builder.
        moduleProvider = InstanceFactory.create(module);

        // These three providers are consumed only by the presenter step, so they must be assigned
        // before it runs.
        errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        imageLoaderProvider = new ImageLoaderProvider(appComponent);

        appManagerProvider = new AppManagerProvider(appComponent);

        // This step is last because it reads all the other fields. The raw Provider cast on
        // modelProvider is what the suppressed warning refers to.
        presenterProvider = DoubleCheck.provider(CourseWarePresenterFactory.create((Provider) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }


    /**
     * The presenter is requested from presenterProvider at injection time, and the activity is
     * passed through ActivityPresenterInjector.injectPresenter.
     */
    private CourseWareActivity injectCourseWareActivity(CourseWareActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }


    /**
     * Discards the helper's returned activity. The argument must be statically typed as
     * CourseWareActivity for this overload to apply.
     */
    @Override
    public void inject(CourseWareActivity activity) {
        injectCourseWareActivity(activity);
    }

    private static final class Builder implements CourseWareComponent.Builder {
        private CourseWareView module;
        private AppComponent appComponent;

        @Override
        public CourseWareComponent build() {
            // The view is checked before the AppComponent, so a Builder missing both reports
            // CourseWareView in its IllegalStateException. Every call returns a new component with
            // its own presenter.
            Preconditions.checkBuilderRequirement(module, CourseWareView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCourseWareComponent(appComponent, module);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException immediately instead of at build time.
            // Calling the setter again overwrites the stored value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder courseWareModule(CourseWareView module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Asks the AppComponent for the data manager on each get(). A null result fails with
     * NullPointerException at that call, not at build time.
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
     * Same uncached delegation, returning the Application from the AppComponent on every call.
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
     * Delegates to getAppManager() on every get(), with the same null check.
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
