/*
 * Provides MainPresenter instances to the dependency graph. Six Providers are stored once. On each
 * get(), the model and view values build the presenter, and four further values are assigned
 * through MainPresenterInjector. The order is error handler, Application, image loader,
 * AppManager. The factory holds only these final Provider references and creates a separate
 * MainPresenter for every request.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.MainPresenter;
import com.zendavo.bedakid.mvp.presenter.MainPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.MainModel;
import com.zendavo.bedakid.mvp.contract.MainView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter>{
    /**
     * Supplies the model half of the two constructor arguments. The other half comes from the view
     * Provider.
     */
    private final Provider<MainModel> modelProvider;

    private final Provider<MainView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public MainPresenterFactory(Provider<MainModel> modelProvider, Provider<MainView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static shortcut that passes its six arguments straight to the constructor.
     */
    public static MainPresenterFactory create(Provider<MainModel> modelProvider, Provider<MainView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public MainPresenter get() {
        // A new MainPresenter is constructed here on every call. The injector calls that follow
        // need this instance to already exist.
        MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
        MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MainPresenterInjector.injectApplication(instance, applicationProvider.get());
        MainPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MainPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
