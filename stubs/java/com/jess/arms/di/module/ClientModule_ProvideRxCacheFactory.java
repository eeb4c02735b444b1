// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideRxCache().
package com.jess.arms.di.module;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import io.rx_cache2.internal.RxCache;
import java.io.File;
import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheFactory {

    public static Factory<RxCache> create(Provider<Application> application, Provider<ClientModule.RxCacheConfiguration> configuration, Provider<File> cacheDirectory, Provider<Gson> gson) {
        return () -> ClientModule.provideRxCache(application.get(), configuration.get(), cacheDirectory.get(), gson.get());
    }
}
