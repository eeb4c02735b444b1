/*
 * Assembles FlashPresenter objects for the injection graph from six Providers captured at
 * construction. Calling get() resolves the model and view first and builds the presenter with
 * them. It then resolves the other four Providers and assigns them through FlashPresenterInjector.
 * The Provider fields are final, so repeated get() calls all draw from the same six sources. Each
 * call still yields a distinct presenter.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.FlashPresenter;
import com.zendavo.bedakid.mvp.presenter.FlashPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.FlashModel;
import com.zendavo.bedakid.mvp.contract.FlashView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FlashPresenterFactory implements Factory<FlashPresenter>{
    /**
     * Resolved lazily inside get(), not when the factory is built.
     */
    private final Provider<FlashModel> modelProvider;

    private final Provider<FlashView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public FlashPresenterFactory(Provider<FlashModel> modelProvider, Provider<FlashView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Forwards all six Providers unchanged to the constructor.
     */
    public static FlashPresenterFactory create(Provider<FlashModel> modelProvider, Provider<FlashView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new FlashPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public FlashPresenter get() {
        // Construction comes first and member injection afterwards. The presenter's constructor
        // therefore sees only the model and view, and the other four members are unset at that
        // point.
        FlashPresenter instance = new FlashPresenter(modelProvider.get(), viewProvider.get());
        FlashPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        FlashPresenterInjector.injectApplication(instance, applicationProvider.get());
        FlashPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        FlashPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
