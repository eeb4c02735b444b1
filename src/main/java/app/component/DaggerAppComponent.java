/*
 * Implements AppComponent by wiring the framework's bindings into one object graph. The Builder
 * collects the Application and the GlobalConfigModule and checks both, then the constructor passes
 * them to initialize(). initialize() wraps each binding except the Application in a DoubleCheck
 * provider, so each object is created on its first get() and then reused for the component's life.
 * Providers are assigned in dependency order: module settings feed the OkHttp client, Gson and
 * Retrofit, which in turn feed RxCache and the RepositoryManager. The getters and inject() call
 * get() on these providers, except getApplication(), which returns the stored instance.
 */
package app.component;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.ImageLoader_Factory;
import com.jess.arms.http.log.FormatPrinter;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.http.log.RequestInterceptor_Factory;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppDelegate_MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.AppModule_ProvideAppManagerFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideBaseUrlFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideCacheFileFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideCacheFactoryFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideExecutorServiceFactory;
import com.jess.arms.di.module.AppModule_ProvideExtrasFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideFormatPrinterFactory;
import com.jess.arms.di.module.AppModule_ProvideFragmentLifecyclesFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideGlobalHttpHandlerFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideGsonConfigurationFactory;
import com.jess.arms.di.module.AppModule_ProvideGsonFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideImageLoaderStrategyFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideInterceptorsFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvidePrintHttpLogLevelFactory;
import com.jess.arms.di.module.ClientModule_ProvideClientBuilderFactory;
import com.jess.arms.di.module.ClientModule_ProvideClientFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideOkhttpConfigurationFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideResponseErrorListenerFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitBuilderFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideRetrofitConfigurationFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitFactory;
import com.jess.arms.di.module.GlobalConfigModule_ProvideRxCacheConfigurationFactory;
import com.jess.arms.di.module.ClientModule_ProvideRxCacheDirectoryFactory;
import com.jess.arms.di.module.ClientModule_ProvideRxCacheFactory;
import com.jess.arms.di.module.ClientModule_ProRxErrorHandlerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.jess.arms.integration.ActivityLifecycle;
import com.jess.arms.integration.ActivityLifecycle_Factory;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.RepositoryManager_Factory;
import com.jess.arms.integration.FragmentLifecycle;
import com.jess.arms.integration.FragmentLifecycle_Factory;

import com.jess.arms.integration.cache.Cache;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;
import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle_Factory;
import com.jess.arms.integration.lifecycle.ActivityLifecycleForRxLifecycle;
import com.jess.arms.integration.lifecycle.ActivityLifecycleForRxLifecycle_Factory;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * The Application exactly as passed to the builder; getApplication() returns it straight,
     * without going through applicationProvider.
     */
    private final Application application;
    private Provider<Application> applicationProvider;
    private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentCallbacksProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<FragmentLifecycle> fragmentLifecycleProvider;
    /**
     * getExtraCache() returns this cache, and ActivityLifecycle is handed this same provider, so
     * both see one instance.
     */
    private Provider<Cache<String, Object>> objectCacheProvider;
    private Provider<ActivityLifecycle> activityLifecycleProvider;
    private Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycleForRxLifecycleProvider;
    private Provider<ActivityLifecycleForRxLifecycle> activityLifecycleForRxLifecycleProvider;
    private Provider<ClientModule.RetrofitConfiguration> retrofitConfigurationProvider;
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<ClientModule.OkhttpConfiguration> clientConfigProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<GlobalHttpHandler> globalHttpHandlerProvider;
    private Provider<FormatPrinter> formatPrinterProvider;
    private Provider<RequestInterceptor.Level> logLevelProvider;
    private Provider<RequestInterceptor> requestInterceptorProvider;
    private Provider<List<Interceptor>> interceptorsProvider;
    private Provider<ExecutorService> executorProvider;
    /**
     * One client per component, returned by getOkHttpClient() and also handed, as a provider, to
     * the Retrofit factory.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<HttpUrl> httpUrlProvider;
    private Provider<AppModule.GsonConfiguration> gsonConfigurationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ClientModule.RxCacheConfiguration> rxCacheConfigProvider;
    /**
     * Root cache directory from the module and the Application; rxCacheDirectoryProvider on the
     * next line is derived from it.
     */
    private Provider<File> cacheDirectoryProvider;
    private Provider<File> rxCacheDirectoryProvider;
    private Provider<RxCache> rxCacheProvider;
    private Provider<Cache.Factory> cacheFactoryProvider;
    /**
     * Held as the concrete RepositoryManager; getDataManager() exposes it only through
     * IRepositoryManager.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<ResponseErrorListener> responseErrorListenerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<BaseImageLoaderStrategy> imageLoaderStrategyProvider;
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * Arguments arrive module first, then Application; the builder has already rejected null for
     * both before this runs.
     */
    private DaggerAppComponent(GlobalConfigModule appModuleParam, Application applicationParam) {
        this.application = applicationParam;
        this.initialize(appModuleParam, applicationParam);
    }

    /**
     * Callers chain application(...) and appModule(...) on the returned builder and finish with
     * build().
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Each factory receives the provider fields it depends on at the moment of its create() call,
     * so reading a field above its own assignment line would hand that factory null. DoubleCheck
     * makes each binding a singleton within this component: the first get() runs the wrapped
     * factory, and every later call returns the cached object.
     */
    private void initialize(GlobalConfigModule appModuleParam, Application applicationParam) {
        // applicationProvider only wraps the Application given to the builder. It needs no
        // DoubleCheck because the instance already exists.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // AppManager needs only the Application; it backs getAppManager() and is later handed to
        // ActivityLifecycle.
        this.appManagerProvider = DoubleCheck.provider(AppModule_ProvideAppManagerFactory.create(this.applicationProvider));
        // The Retrofit and OkHttp configuration hooks come from the module, while the two builders
        // on the lines that follow are created by ClientModule with no inputs.
        this.retrofitConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideRetrofitConfigurationFactory.create(appModuleParam));
        this.retrofitBuilderProvider = DoubleCheck.provider(ClientModule_ProvideRetrofitBuilderFactory.create());
        this.clientConfigProvider = DoubleCheck.provider(GlobalConfigModule_ProvideOkhttpConfigurationFactory.create(appModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(ClientModule_ProvideClientBuilderFactory.create());
        // The global HTTP handler goes to both the request interceptor and the OkHttp client, and
        // DoubleCheck makes both receive the same instance.
        this.globalHttpHandlerProvider = DoubleCheck.provider(GlobalConfigModule_ProvideGlobalHttpHandlerFactory.create(appModuleParam));
        this.formatPrinterProvider = DoubleCheck.provider(GlobalConfigModule_ProvideFormatPrinterFactory.create(appModuleParam));
        this.logLevelProvider = DoubleCheck.provider(GlobalConfigModule_ProvidePrintHttpLogLevelFactory.create(appModuleParam));
        // Built from the handler, printer and log level assigned just above, and then used as one
        // input of the OkHttp client below.
        this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptor_Factory.create(this.globalHttpHandlerProvider, this.formatPrinterProvider, this.logLevelProvider));
        // Extra interceptors and the executor come straight from the module and are used only by
        // the client factory.
        this.interceptorsProvider = DoubleCheck.provider(GlobalConfigModule_ProvideInterceptorsFactory.create(appModuleParam));
        this.executorProvider = DoubleCheck.provider(GlobalConfigModule_ProvideExecutorServiceFactory.create(appModuleParam));
        // All seven inputs are assigned on the lines above, so this line must stay below them.
        this.okHttpClientProvider = DoubleCheck.provider(ClientModule_ProvideClientFactory.create(this.applicationProvider, this.clientConfigProvider, this.okHttpBuilderProvider, (Provider) this.requestInterceptorProvider, this.interceptorsProvider, this.globalHttpHandlerProvider, this.executorProvider));
        // Base URL from the module; in this graph only the Retrofit factory reads it.
        this.httpUrlProvider = DoubleCheck.provider(GlobalConfigModule_ProvideBaseUrlFactory.create(appModuleParam));
        this.gsonConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideGsonConfigurationFactory.create(appModuleParam));
        // Gson combines the Application with the module's Gson configuration; the same Gson goes
        // to Retrofit, RxCache and getGson().
        this.gsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(this.applicationProvider, this.gsonConfigurationProvider));
        // Retrofit takes the client, URL and Gson providers already built, so it has to stay after
        // all three.
        this.retrofitProvider = DoubleCheck.provider(ClientModule_ProvideRetrofitFactory.create(this.applicationProvider, this.retrofitConfigurationProvider, this.retrofitBuilderProvider, this.okHttpClientProvider, this.httpUrlProvider, this.gsonProvider));
        this.rxCacheConfigProvider = DoubleCheck.provider(GlobalConfigModule_ProvideRxCacheConfigurationFactory.create(appModuleParam));
        // getCacheDirectory() returns this directory.
        this.cacheDirectoryProvider = DoubleCheck.provider(GlobalConfigModule_ProvideCacheFileFactory.create(appModuleParam, this.applicationProvider));
        this.rxCacheDirectoryProvider = DoubleCheck.provider(ClientModule_ProvideRxCacheDirectoryFactory.create(this.cacheDirectoryProvider));
        // RxCache reuses the same Gson instance as Retrofit and stores under the directory derived
        // above.
        this.rxCacheProvider = DoubleCheck.provider(ClientModule_ProvideRxCacheFactory.create(this.applicationProvider, this.rxCacheConfigProvider, this.rxCacheDirectoryProvider, this.gsonProvider));
        // Cache.Factory is built from the module and the Application and feeds both the
        // RepositoryManager and the extra cache further down.
        this.cacheFactoryProvider = DoubleCheck.provider(GlobalConfigModule_ProvideCacheFactoryFactory.create(appModuleParam, this.applicationProvider));
        // Needs the Retrofit, RxCache and Cache.Factory providers, all assigned above.
        this.repositoryManagerProvider = DoubleCheck.provider(RepositoryManager_Factory.create(this.retrofitProvider, this.rxCacheProvider, this.applicationProvider, this.cacheFactoryProvider));
        this.responseErrorListenerProvider = DoubleCheck.provider(GlobalConfigModule_ProvideResponseErrorListenerFactory.create(appModuleParam));
        // The error handler combines the Application with the module's ResponseErrorListener.
        this.rxErrorHandlerProvider = DoubleCheck.provider(ClientModule_ProRxErrorHandlerFactory.create(this.applicationProvider, this.responseErrorListenerProvider));
        this.imageLoaderStrategyProvider = DoubleCheck.provider(GlobalConfigModule_ProvideImageLoaderStrategyFactory.create(appModuleParam));
        // The ImageLoader is built around whatever loader strategy the module supplies.
        this.imageLoaderProvider = DoubleCheck.provider(ImageLoader_Factory.create(this.imageLoaderStrategyProvider));
        // The extra cache comes from the same Cache.Factory singleton that getCacheFactory()
        // returns.
        this.objectCacheProvider = DoubleCheck.provider(AppModule_ProvideExtrasFactory.create(this.cacheFactoryProvider));
        // The fragment lifecycle and the callback list take no inputs, yet must be assigned before
        // ActivityLifecycle is wired.
        this.fragmentLifecycleProvider = DoubleCheck.provider(FragmentLifecycle_Factory.create());
        this.fragmentCallbacksProvider = DoubleCheck.provider(AppModule_ProvideFragmentLifecyclesFactory.create());
        // Needs objectCacheProvider, fragmentLifecycleProvider and fragmentCallbacksProvider from the
        // preceding lines. The raw cast on fragmentLifecycleProvider skips the generic check, as on the
        // OkHttp client line.
        this.activityLifecycleProvider = DoubleCheck.provider(ActivityLifecycle_Factory.create(this.appManagerProvider, this.applicationProvider, this.objectCacheProvider, (Provider) this.fragmentLifecycleProvider, this.fragmentCallbacksProvider));
        // The fragment Rx lifecycle comes first because the activity one on the next line is built
        // from its provider.
        this.fragmentLifecycleForRxLifecycleProvider = DoubleCheck.provider(FragmentLifecycleForRxLifecycle_Factory.create());
        this.activityLifecycleForRxLifecycleProvider = DoubleCheck.provider(ActivityLifecycleForRxLifecycle_Factory.create(this.fragmentLifecycleForRxLifecycleProvider));
    }

    /**
     * Every injected AppDelegate gets the same ActivityLifecycle and ActivityLifecycleForRxLifecycle instances,
     * since both providers are DoubleCheck singletons.
     */
    private AppDelegate injectMembers(AppDelegate instance) {
        // The first inject() is where the ActivityLifecycle singleton gets built if no earlier
        // call needed it.
        AppDelegate_MembersInjector.injectActivityLifecycle(instance, this.activityLifecycleProvider.get());
        AppDelegate_MembersInjector.injectRxActivityLifecycle(instance, this.activityLifecycleForRxLifecycleProvider.get());
        return instance;
    }

    @Override
    public AppManager getAppManager() {
        // Returns the same AppManager on every call; the interface marks this accessor deprecated.
        return this.appManagerProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return this.okHttpClientProvider.get();
    }

    @Override
    public Cache.Factory getCacheFactory() {
        return this.cacheFactoryProvider.get();
    }

    @Override
    public Application getApplication() {
        // Reads the field instead of applicationProvider.get(); both hold the same object the
        // builder received.
        return this.application;
    }

    @Override
    public Gson getGson() {
        return this.gsonProvider.get();
    }

    @Override
    public RxErrorHandler getRxErrorHandler() {
        return this.rxErrorHandlerProvider.get();
    }

    @Override
    public ImageLoader getImageLoader() {
        return this.imageLoaderProvider.get();
    }

    @Override
    public void inject(AppDelegate appDelegate) {
        // The instance that injectMembers returns is dropped because this interface method is
        // void.
        this.injectMembers(appDelegate);
    }

    @Override
    public File getCacheDirectory() {
        return this.cacheDirectoryProvider.get();
    }

    @Override
    public IRepositoryManager getDataManager() {
        return this.repositoryManagerProvider.get();
    }

    @Override
    public Cache<String, Object> getExtraCache() {
        // The same cache object that ActivityLifecycle receives through objectCacheProvider.
        return this.objectCacheProvider.get();
    }

    /**
     * Setters reject null at once, and build() rejects any input that was never set, both before
     * any provider exists.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;
        private GlobalConfigModule appModule;

        private Builder() {
        }

        @Override
        public Builder application(Application application) {
            // checkNotNull throws NullPointerException on null, so a null Application fails at
            // this call rather than in build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder appModule(GlobalConfigModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when
            // its setter was never called.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.appModule, GlobalConfigModule.class);
            return new DaggerAppComponent(this.appModule, this.application);
        }
    }
}
