// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideCacheFactory().
package com.jess.arms.di.module;

import android.app.Application;
import com.jess.arms.integration.cache.Cache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GlobalConfigModule_ProvideCacheFactoryFactory {

    public static Factory<Cache.Factory> create(GlobalConfigModule module, Provider<Application> application) {
        return () -> module.provideCacheFactory(application.get());
    }
}
