// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideRetrofitConfiguration().
package com.jess.arms.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideRetrofitConfigurationFactory {

    public static Factory<ClientModule.RetrofitConfiguration> create(GlobalConfigModule module) {
        return () -> module.provideRetrofitConfiguration();
    }
}
