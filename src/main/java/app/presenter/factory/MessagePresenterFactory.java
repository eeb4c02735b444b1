/*
 * Builds MessagePresenter objects from six Providers fixed at construction. Each call to get()
 * reads the model and view Providers to construct the presenter. It then reads the other four
 * Providers and sets those values through MessagePresenterInjector. The factory keeps no mutable
 * state, so concurrent or repeated get() calls differ only in what the Providers return.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.MessagePresenter;
import com.zendavo.bedakid.mvp.presenter.MessagePresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.MessageModel;
import com.zendavo.bedakid.mvp.contract.MessageView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePresenterFactory implements Factory<MessagePresenter>{
    /**
     * Read on every get() call to obtain the MessageModel for the constructor.
     */
    private final Provider<MessageModel> modelProvider;

    private final Provider<MessageView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    /**
     * Last of the four member-injection sources. Its value is assigned after the other three.
     */
    private final Provider<AppManager> appManagerProvider;

    public MessagePresenterFactory(Provider<MessageModel> modelProvider, Provider<MessageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static construction path with the same argument order as the constructor.
     */
    public static MessagePresenterFactory create(Provider<MessageModel> modelProvider, Provider<MessageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new MessagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public MessagePresenter get() {
        // Only model and view go through the constructor. The remaining four are injected
        // after it returns, so the constructor cannot use them.
        MessagePresenter instance = new MessagePresenter(modelProvider.get(), viewProvider.get());
        // Injection runs in a fixed sequence: error handler, Application, image loader,
        // AppManager. If a Provider throws partway, get() exits without returning the instance.
        MessagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MessagePresenterInjector.injectApplication(instance, applicationProvider.get());
        MessagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MessagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
