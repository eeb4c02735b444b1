/*
 * Builds BookPresenter objects for dependency injection by holding six Providers and combining
 * their values on request. Each call to get() takes one value from every Provider. The model and
 * view values go into the presenter's constructor. The error handler, Application, image loader
 * and AppManager are then set through BookPresenterInjector. The factory keeps no state beyond the
 * Providers fixed at construction.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.presenter.BookPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.BookApi;
import com.zendavo.bedakid.mvp.contract.BookView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookPresenterFactory implements Factory<BookPresenter>{
    /**
     * Providers are stored instead of resolved values, so nothing is looked up until get() runs.
     * Whether repeated calls see the same objects depends on how each Provider is scoped.
     */
    private final Provider<BookApi> modelProvider;

    private final Provider<BookView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public BookPresenterFactory(Provider<BookApi> modelProvider, Provider<BookView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that forwards the six Providers, in the same order, to the constructor.
     */
    public static BookPresenterFactory create(Provider<BookApi> modelProvider, Provider<BookView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new BookPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public BookPresenter get() {
        // Each call allocates a new presenter. The four injector calls follow only after the
        // constructor returns, so none of those members exist while the constructor runs.
        BookPresenter instance = new BookPresenter(modelProvider.get(), viewProvider.get());
        BookPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        BookPresenterInjector.injectApplication(instance, applicationProvider.get());
        BookPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BookPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
