package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.FlashModel;
import com.zendavo.bedakid.mvp.presenter.FlashPresenter;
import com.zendavo.bedakid.mvp.ui.activity.FlashActivity;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zendavo.bedakid.mvp.model.FlashModelProviders;
import com.zendavo.bedakid.mvp.contract.FlashModule;
import app.presenter.factory.FlashPresenterFactory;

/**
 * FlashInjector 的实现类
 */
public final class FlashComponent implements FlashInjector {


    /**
     * Only build() can reach this private constructor, so both arguments have gone through the
     * Builder's checks.
     */
    private FlashComponent(n1.a_2 appComponent, FlashModule module) {
        initialize(appComponent, module);
    }

    /**
     * Each call returns a fresh Builder with both fields null. Call setModule and setAppComponent
     * before build().
     */
    public static FlashInjector.FlashComponentBuilder builder() {
        return new Builder();
    }


    private t2.a_2<p1.i_2> managerProvider;
    private t2.a_2<Gson> gsonProvider;
    private t2.a_2<Application> applicationProvider;
    private t2.a_2<FlashModel> modelProvider;
    private t2.a_2<FlashModule> moduleProvider;
    private t2.a_2<RxErrorHandler> errorHandlerProvider;
    private t2.a_2<ImageLoader> imageLoaderProvider;
    private t2.a_2<p1.d_2> configProvider;
    private t2.a_2<FlashPresenter> presenterProvider;

    /**
     * The unchecked warning comes from the raw (t2.a_2) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(n1.a_2 appComponent, FlashModule module) {

        // The manager, Gson and application providers feed the model step and must be assigned
        // before it, or null fields reach FlashModelProviders.create.
        this.managerProvider = new ManagerProvider(appComponent);

        this.gsonProvider = new GsonProvider(appComponent);

        this.applicationProvider = new ApplicationProvider(appComponent);


        this.modelProvider = q2.a_2.b(FlashModelProviders.create(managerProvider, gsonProvider, applicationProvider));

        // This wraps the same FlashModule instance passed to setModule.
        this.moduleProvider = q2.c_2.a(module);

        this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);

        this.configProvider = new ConfigProvider(appComponent);

        // This step must stay last because it reads six fields assigned above, and a field still
        // null here is passed as null.
        this.presenterProvider = q2.a_2.b(FlashPresenterFactory.create((t2.a_2) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, configProvider));

    }

    /**
     * The presenter is requested from presenterProvider at injection time, and the activity is
     * passed through l1.c_2.a.
     */
    private FlashActivity injectFlashActivity(FlashActivity instance) {
        l1.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FlashActivity activity) {
        injectFlashActivity(activity);
    }

    /**
     * Setters can be called in any order, and a repeated call replaces the earlier value. A setter
     * never called leaves its field null when build() runs.
     */
    private static final class Builder implements FlashInjector.FlashComponentBuilder {

        private FlashModule module;
        private n1.a_2 appComponent;

        @Override
        public FlashInjector build() {
            q2.d_2.a(module, FlashModule.class);
            q2.d_2.a(appComponent, n1.a_2.class);
            return new FlashComponent(appComponent, module);
        }

        @Override
        public Builder setAppComponent(n1.a_2 appComponent) {
            this.appComponent = q2.d_2.b(appComponent);
            return this;
        }

        @Override
        public Builder setModule(FlashModule module) {
            this.module = q2.d_2.b(module);
            return this;
        }
    }

    /**
     * Each provider stores only the app component and calls its accessor on every get(), not when
     * the provider is constructed.
     */
    private static class ManagerProvider implements t2.a_2<p1.i_2> {
        private final n1.a_2 appComponent;

        ManagerProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public p1.i_2 get() {
            return q2.d_2.c(appComponent.j(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements t2.a_2<Gson> {
        private final n1.a_2 appComponent;

        GsonProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return q2.d_2.c(appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements t2.a_2<Application> {
        private final n1.a_2 appComponent;

        ApplicationProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return q2.d_2.c(appComponent.d(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ErrorHandlerProvider implements t2.a_2<RxErrorHandler> {
        private final n1.a_2 appComponent;

        ErrorHandlerProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return q2.d_2.c(appComponent.f(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements t2.a_2<ImageLoader> {
        private final n1.a_2 appComponent;

        ImageLoaderProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return q2.d_2.c(appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements t2.a_2<p1.d_2> {
        private final n1.a_2 appComponent;

        ConfigProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public p1.d_2 get() {
            return q2.d_2.c(appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
