// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideGsonConfiguration().
package com.jess.arms.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideGsonConfigurationFactory {

    public static Factory<AppModule.GsonConfiguration> create(GlobalConfigModule module) {
        return () -> module.provideGsonConfiguration();
    }
}
