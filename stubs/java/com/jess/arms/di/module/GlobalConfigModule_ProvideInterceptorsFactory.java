// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideInterceptors().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import java.util.List;
import okhttp3.Interceptor;

public final class GlobalConfigModule_ProvideInterceptorsFactory {

    public static Factory<List<Interceptor>> create(GlobalConfigModule module) {
        return () -> module.provideInterceptors();
    }
}
