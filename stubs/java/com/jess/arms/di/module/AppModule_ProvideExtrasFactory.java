// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of AppModule.provideExtras().
package com.jess.arms.di.module;

import com.jess.arms.integration.cache.Cache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideExtrasFactory {

    public static Factory<Cache<String, Object>> create(Provider<Cache.Factory> cacheFactory) {
        return () -> AppModule.provideExtras(cacheFactory.get());
    }
}
