/*
 * Creates TestPresenter objects from six stored Providers. The view Provider supplies a
 * TestDetailView, which is passed together with the TestModel to the TestPresenter constructor.
 * After construction, get() resolves the error handler, Application, image loader and AppManager
 * and sets each through TestPresenterInjector. The Providers never change after the constructor
 * runs, and a new presenter is built on every call.
 */
package app.presenter.factory;

import android.app.Application;

import com.zendavo.bedakid.mvp.presenter.TestPresenter;
import com.zendavo.bedakid.mvp.presenter.TestPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import com.zendavo.bedakid.mvp.contract.TestModel;
import com.zendavo.bedakid.mvp.contract.TestDetailView;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TestPresenterFactory implements Factory<TestPresenter>{
    private final Provider<TestModel> modelProvider;

    /**
     * Its value is the second constructor argument, typed as TestDetailView.
     */
    private final Provider<TestDetailView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public TestPresenterFactory(Provider<TestModel> modelProvider, Provider<TestDetailView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Forwards the six Providers to the constructor and returns the new factory.
     */
    public static TestPresenterFactory create(Provider<TestModel> modelProvider, Provider<TestDetailView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider){
        return new TestPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public TestPresenter get() {
        // The constructor gets only the model and view. The four injected members arrive
        // afterwards, so they are not yet set while the constructor executes.
        TestPresenter instance = new TestPresenter(modelProvider.get(), viewProvider.get());
        TestPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        TestPresenterInjector.injectApplication(instance, applicationProvider.get());
        TestPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        TestPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
