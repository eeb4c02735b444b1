/*
 * Supplies CoursePresenter objects to the dependency graph from six stored Providers. When get()
 * is called, it asks the model and view Providers for values and passes them to the
 * CoursePresenter constructor. It then fills in the error handler, Application, image loader and
 * AppManager through CoursePresenterInjector, in that order. The Providers are final and set once,
 * so the factory itself never changes after creation.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.presenter.CoursePresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.CourseModel;
import com.zendavo.bedakid.mvp.contract.CourseView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CoursePresenterFactory implements Factory<CoursePresenter>{
    /**
     * The model and view Providers feed the constructor. The other four Providers are used only
     * for member injection after construction.
     */
    private final Provider<CourseModel> modelProvider;

    private final Provider<CourseView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public CoursePresenterFactory(Provider<CourseModel> modelProvider, Provider<CourseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Equivalent to calling the constructor directly, with the arguments passed through unchanged.
     */
    public static CoursePresenterFactory create(Provider<CourseModel> modelProvider, Provider<CourseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new CoursePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public CoursePresenter get() {
        // A new CoursePresenter comes out of every get() call. If any Provider throws, the
        // exception leaves get() and the partly built presenter is never returned.
        CoursePresenter instance = new CoursePresenter(modelProvider.get(), viewProvider.get());
        CoursePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        CoursePresenterInjector.injectApplication(instance, applicationProvider.get());
        CoursePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        CoursePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
