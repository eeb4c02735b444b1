// Small stand-in for the unserved MVP framework (com.jess.arms): creates each Retrofit service once from the app's Retrofit.
package com.jess.arms.integration;

import android.app.Application;

import com.jess.arms.integration.cache.Cache;

import io.rx_cache2.internal.RxCache;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Provider<Retrofit> mRetrofit;
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();

    /**
     * RxCache, the application and the cache factory go unused here; MVPArms uses them for RxCache
     * services and its service cache.
     */
    public RepositoryManager(Provider<Retrofit> retrofit, Provider<RxCache> rxCache, Application application, Cache.Factory cacheFactory) {
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service);
        if (retrofitService == null) {
            retrofitService = mRetrofit.get().create(service);
            mRetrofitServiceCache.put(service, retrofitService);
        }
        return service.cast(retrofitService);
    }
}
