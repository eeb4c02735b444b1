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

import room.RoomSignal;
import room.RoomSignalInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import modules.ClientModule;
import modules.ConfigModule;
import modules.GsonModule;
import modules.ProvideAppManagerFactory;
import modules.ProvideBaseUrlFactory;
import modules.ProvideCacheDirectoryFactory;
import modules.ProvideCacheFactoryFactory;
import modules.ProvideExecutorServiceFactory;
import modules.ProvideExtraCacheFactory;
import modules.ProvideFormatPrinterFactory;
import modules.ProvideFragmentLifecyclesFactory;
import modules.ProvideGlobalHttpHandlerFactory;
import modules.ProvideGsonConfigFactory;
import modules.ProvideGsonFactory;
import modules.ProvideImageLoaderStrategyFactory;
import modules.ProvideInterceptorsFactory;
import modules.ProvideLogLevelFactory;
import modules.ProvideOkHttpBuilderFactory;
import modules.ProvideOkHttpClientFactory;
import modules.ProvideOkHttpConfigFactory;
import modules.ProvideResponseErrorListenerFactory;
import modules.ProvideRetrofitBuilderFactory;
import modules.ProvideRetrofitConfigFactory;
import modules.ProvideRetrofitFactory;
import modules.ProvideRxCacheConfigFactory;
import modules.ProvideRxCacheDirectoryFactory;
import modules.ProvideRxCacheFactory;
import modules.ProvideRxErrorHandlerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import manager.ActivityLifecycle;
import manager.ActivityLifecycleFactory;
import manager.AppManager;
import manager.AppManager2;
import manager.DataManager;
import manager.DataManagerFactory;
import manager.FragmentLifecycle;
import manager.FragmentLifecycleFactory;

import cache.ObjectCache;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import lifecycle.BleDeviceChooser;
import lifecycle.BleDeviceChooserFactory;
import lifecycle.RxActivityLifecycle;
import lifecycle.RxActivityLifecycleFactory;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Every binding except the Application is wrapped in DoubleCheck.provider. It is built on the
 * first get(), and that same instance is returned afterwards, also across threads.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application application;
    private Provider<Application> cacheFactoryProvider;
    private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentCallbacksProvider;
    private Provider<AppManager> cacheManagerProvider;
    private Provider<FragmentLifecycle> userInfoProvider;
    private Provider<ObjectCache<String, Object>> objectCacheProvider;
    private Provider<ActivityLifecycle> appLifecycleProvider;
    private Provider<BleDeviceChooser> bleDeviceChooserProvider;
    private Provider<RxActivityLifecycle> rxLifecycleProvider;
    private Provider<ClientModule.RetrofitConfig> httpClientProvider;
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<ClientModule.OkHttpConfig> clientConfigProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<GlobalHttpHandler> globalHttpHandlerProvider;
    private Provider<FormatPrinter> formatPrinterProvider;
    private Provider<RequestInterceptor.Level> logLevelProvider;
    private Provider<RequestInterceptor> requestInterceptorProvider;
    private Provider<List<Interceptor>> interceptorsProvider;
    private Provider<ExecutorService> executorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<HttpUrl> httpUrlProvider;
    private Provider<GsonModule.GsonConfig> configBuilderProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ClientModule.RxCacheConfig> rxCacheConfigProvider;
    private Provider<File> cacheDirectoryProvider;
    private Provider<File> extraCacheDirectoryProvider;
    private Provider<RxCache> rxCacheProvider;
    private Provider<ObjectCache.Factory> objectCacheBuilderProvider;
    private Provider<DataManager> appManager2Provider;
    private Provider<ResponseErrorListener> responseErrorListenerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<BaseImageLoaderStrategy> imageLoaderStrategyProvider;
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * The Application is kept as a field for getApplication() and is also wrapped as a provider in
     * initialize().
     */
    private DaggerAppComponent(ConfigModule appModuleParam, Application applicationParam) {
        this.application = applicationParam;
        this.initialize(appModuleParam, applicationParam);
    }

    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Order matters: each create(...) receives the current value of the fields passed to it. A
     * provider must therefore be assigned before any line that passes it on, or the factory gets
     * null. No object is constructed here; each is built on its first get().
     */
    private void initialize(ConfigModule appModuleParam, Application applicationParam) {
        // cacheFactoryProvider only wraps the Application given to the builder. It needs no
        // DoubleCheck because the instance already exists.
        this.cacheFactoryProvider = InstanceFactory.create(applicationParam);
        this.cacheManagerProvider = DoubleCheck.provider(ProvideAppManagerFactory.create(this.cacheFactoryProvider));
        this.httpClientProvider = DoubleCheck.provider(ProvideRetrofitConfigFactory.create(appModuleParam));
        this.retrofitBuilderProvider = DoubleCheck.provider(ProvideRetrofitBuilderFactory.create());
        this.clientConfigProvider = DoubleCheck.provider(ProvideOkHttpConfigFactory.create(appModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(ProvideOkHttpBuilderFactory.create());
        this.globalHttpHandlerProvider = DoubleCheck.provider(ProvideGlobalHttpHandlerFactory.create(appModuleParam));
        this.formatPrinterProvider = DoubleCheck.provider(ProvideFormatPrinterFactory.create(appModuleParam));
        this.logLevelProvider = DoubleCheck.provider(ProvideLogLevelFactory.create(appModuleParam));
        // Depends on the three providers assigned just above.
        this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptor_Factory.create(this.globalHttpHandlerProvider, this.formatPrinterProvider, this.logLevelProvider));
        this.interceptorsProvider = DoubleCheck.provider(ProvideInterceptorsFactory.create(appModuleParam));
        this.executorProvider = DoubleCheck.provider(ProvideExecutorServiceFactory.create(appModuleParam));
        // The raw Provider cast skips the compile-time generic check. The RequestInterceptor must
        // be usable as whatever type the factory treats it as at runtime.
        this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(this.cacheFactoryProvider, this.clientConfigProvider, this.okHttpBuilderProvider, (Provider) this.requestInterceptorProvider, this.interceptorsProvider, this.globalHttpHandlerProvider, this.executorProvider));
        this.httpUrlProvider = DoubleCheck.provider(ProvideBaseUrlFactory.create(appModuleParam));
        this.configBuilderProvider = DoubleCheck.provider(ProvideGsonConfigFactory.create(appModuleParam));
        this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(this.cacheFactoryProvider, this.configBuilderProvider));
        // Needs the OkHttp client, base URL and Gson providers, all assigned above.
        this.retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(this.cacheFactoryProvider, this.httpClientProvider, this.retrofitBuilderProvider, this.okHttpClientProvider, this.httpUrlProvider, this.gsonProvider));
        this.rxCacheConfigProvider = DoubleCheck.provider(ProvideRxCacheConfigFactory.create(appModuleParam));
        this.cacheDirectoryProvider = DoubleCheck.provider(ProvideCacheDirectoryFactory.create(appModuleParam, this.cacheFactoryProvider));
        // Built from cacheDirectoryProvider, so that line must stay above this one.
        this.extraCacheDirectoryProvider = DoubleCheck.provider(ProvideRxCacheDirectoryFactory.create(this.cacheDirectoryProvider));
        this.rxCacheProvider = DoubleCheck.provider(ProvideRxCacheFactory.create(this.cacheFactoryProvider, this.rxCacheConfigProvider, this.extraCacheDirectoryProvider, this.gsonProvider));
        this.objectCacheBuilderProvider = DoubleCheck.provider(ProvideCacheFactoryFactory.create(appModuleParam, this.cacheFactoryProvider));
        // Needs the Retrofit, RxCache and ObjectCache.Factory providers, all assigned above.
        this.appManager2Provider = DoubleCheck.provider(DataManagerFactory.create(this.retrofitProvider, this.rxCacheProvider, this.cacheFactoryProvider, this.objectCacheBuilderProvider));
        this.responseErrorListenerProvider = DoubleCheck.provider(ProvideResponseErrorListenerFactory.create(appModuleParam));
        this.rxErrorHandlerProvider = DoubleCheck.provider(ProvideRxErrorHandlerFactory.create(this.cacheFactoryProvider, this.responseErrorListenerProvider));
        this.imageLoaderStrategyProvider = DoubleCheck.provider(ProvideImageLoaderStrategyFactory.create(appModuleParam));
        this.imageLoaderProvider = DoubleCheck.provider(ImageLoader_Factory.create(this.imageLoaderStrategyProvider));
        // The extra cache comes from the same ObjectCache.Factory singleton that getCacheFactory()
        // returns.
        this.objectCacheProvider = DoubleCheck.provider(ProvideExtraCacheFactory.create(this.objectCacheBuilderProvider));
        this.userInfoProvider = DoubleCheck.provider(FragmentLifecycleFactory.create());
        this.fragmentCallbacksProvider = DoubleCheck.provider(ProvideFragmentLifecyclesFactory.create());
        // Needs objectCacheProvider, userInfoProvider and fragmentCallbacksProvider from the
        // preceding lines. The raw cast on userInfoProvider skips the generic check, as on the
        // OkHttp client line.
        this.appLifecycleProvider = DoubleCheck.provider(ActivityLifecycleFactory.create(this.cacheManagerProvider, this.cacheFactoryProvider, this.objectCacheProvider, (Provider) this.userInfoProvider, this.fragmentCallbacksProvider));
        this.bleDeviceChooserProvider = DoubleCheck.provider(BleDeviceChooserFactory.create());
        this.rxLifecycleProvider = DoubleCheck.provider(RxActivityLifecycleFactory.create(this.bleDeviceChooserProvider));
    }

    /**
     * Every injected RoomSignal gets the same ActivityLifecycle and RxActivityLifecycle instances,
     * since both providers are DoubleCheck singletons.
     */
    private RoomSignal injectMembers(RoomSignal instance) {
        RoomSignalInjector.injectActivityLifecycle(instance, this.appLifecycleProvider.get());
        RoomSignalInjector.injectRxActivityLifecycle(instance, this.rxLifecycleProvider.get());
        return instance;
    }

    @Override
    public AppManager getCacheManager() {
        return this.cacheManagerProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return this.okHttpClientProvider.get();
    }

    @Override
    public ObjectCache.Factory getCacheFactory() {
        return this.objectCacheBuilderProvider.get();
    }

    @Override
    public Application getApplication() {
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
    public void inject(RoomSignal roomSignal) {
        this.injectMembers(roomSignal);
    }

    @Override
    public File getCacheDirectory() {
        return this.cacheDirectoryProvider.get();
    }

    @Override
    public AppManager2 getDataManager() {
        return this.appManager2Provider.get();
    }

    @Override
    public ObjectCache<String, Object> getExtraCache() {
        return this.objectCacheProvider.get();
    }

    private static final class Builder implements AppComponent.Builder {
        private Application application;
        private ConfigModule appModule;

        private Builder() {
        }

        @Override
        public Builder application(Application application) {
            // A null argument fails here with NullPointerException rather than later in build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder appModule(ConfigModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application or appModule was never set.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.appModule, ConfigModule.class);
            return new DaggerAppComponent(this.appModule, this.application);
        }
    }
}
