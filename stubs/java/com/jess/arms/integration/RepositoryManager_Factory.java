// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of RepositoryManager.
package com.jess.arms.integration;

import android.app.Application;

import com.jess.arms.integration.cache.Cache;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryManager_Factory {

    public static Factory<RepositoryManager> create(Provider<Retrofit> retrofit, Provider<RxCache> rxCache, Provider<Application> application, Provider<Cache.Factory> cacheFactory) {
        return () -> new RepositoryManager(retrofit, rxCache, application.get(), cacheFactory.get());
    }
}
