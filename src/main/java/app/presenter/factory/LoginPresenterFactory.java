/*
 * Creates LoginPresenter objects on request from six Providers stored when the factory is built.
 * In get(), the model and view values are passed to the LoginPresenter constructor. The error
 * handler, Application, image loader and AppManager are then set through LoginPresenterInjector.
 * No field changes after construction, and every get() call returns a newly allocated presenter.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.LoginPresenter;
import com.zendavo.bedakid.mvp.presenter.LoginPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.LoginModel;
import com.zendavo.bedakid.mvp.contract.LoginView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements Factory<LoginPresenter>{
    /**
     * Holds the source of the LoginModel. get() asks it for a value each time a presenter is
     * built.
     */
    private final Provider<LoginModel> modelProvider;

    private final Provider<LoginView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public LoginPresenterFactory(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static factory method with the same parameter order as the constructor. It does nothing
     * beyond constructing the instance.
     */
    public static LoginPresenterFactory create(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public LoginPresenter get() {
        // Only after this constructor finishes are the four remaining dependencies fetched and
        // injected. Any logic in the constructor cannot use them.
        LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
        LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        LoginPresenterInjector.injectApplication(instance, applicationProvider.get());
        LoginPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        LoginPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
