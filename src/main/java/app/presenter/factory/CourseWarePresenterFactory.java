/*
 * Produces CourseWarePresenter instances from six Providers kept in final fields. get() builds the
 * presenter from the model and view values. It then hands the instance to
 * CourseWarePresenterInjector four times, to set the error handler, Application, image loader and
 * AppManager. Every get() call creates a separate presenter. Sharing of the injected objects is
 * decided by the Providers passed in, not by this factory.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.CourseWarePresenter;
import com.zendavo.bedakid.mvp.presenter.CourseWarePresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.CourseWareModel;
import com.zendavo.bedakid.mvp.contract.CourseWareView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CourseWarePresenterFactory implements Factory<CourseWarePresenter>{
    /**
     * Supplies the CourseWareModel given to the presenter's constructor. It is read once per get()
     * call.
     */
    private final Provider<CourseWareModel> modelProvider;

    private final Provider<CourseWareView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public CourseWarePresenterFactory(Provider<CourseWareModel> modelProvider, Provider<CourseWareView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static creation path, identical in effect to the public constructor.
     */
    public static CourseWarePresenterFactory create(Provider<CourseWareModel> modelProvider, Provider<CourseWareView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new CourseWarePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public CourseWarePresenter get() {
        // Only the model and view values reach the constructor. The other four are set
        // afterwards, so the constructor cannot rely on them.
        CourseWarePresenter instance = new CourseWarePresenter(modelProvider.get(), viewProvider.get());
        // The four injector calls run in a fixed order: error handler, Application, image loader,
        // then AppManager. An exception from any Provider here ends get() before the instance is
        // returned.
        CourseWarePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        CourseWarePresenterInjector.injectApplication(instance, applicationProvider.get());
        CourseWarePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        CourseWarePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
