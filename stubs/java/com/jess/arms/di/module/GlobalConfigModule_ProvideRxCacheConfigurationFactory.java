// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideRxCacheConfiguration().
package com.jess.arms.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideRxCacheConfigurationFactory {

    public static Factory<ClientModule.RxCacheConfiguration> create(GlobalConfigModule module) {
        return () -> module.provideRxCacheConfiguration();
    }
}
