// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideOkhttpConfiguration().
package com.jess.arms.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideOkhttpConfigurationFactory {

    public static Factory<ClientModule.OkhttpConfiguration> create(GlobalConfigModule module) {
        return () -> module.provideOkhttpConfiguration();
    }
}
