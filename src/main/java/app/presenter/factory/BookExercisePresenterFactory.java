package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.BookExerciseApi;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a BookExercisePresenter from six providers. Nothing is cached, so every get() call
 * returns a new presenter.
 */
public final class BookExercisePresenterFactory implements Factory<BookExercisePresenter>{
    private final Provider<BookExerciseApi> modelProvider;

    private final Provider<BookExerciseView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers. None of them is called until get() runs.
     */
    public BookExercisePresenterFactory(Provider<BookExerciseApi> modelProvider, Provider<BookExerciseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that takes the same arguments, in the same order, as the constructor.
     */
    public static BookExercisePresenterFactory create(Provider<BookExerciseApi> modelProvider, Provider<BookExerciseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new BookExercisePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public BookExercisePresenter get() {
        // Only the first two values go to the constructor. The other four are set afterwards, so
        // the presenter constructor cannot use them.
        BookExercisePresenter instance = new BookExercisePresenter(modelProvider.get(), viewProvider.get());
        // Each provider is called once per get(), and its result is passed on without a null
        // check.
        BookExercisePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        BookExercisePresenterInjector.injectApplication(instance, applicationProvider.get());
        BookExercisePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BookExercisePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
