// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideExecutorService().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import java.util.concurrent.ExecutorService;

public final class GlobalConfigModule_ProvideExecutorServiceFactory {

    public static Factory<ExecutorService> create(GlobalConfigModule module) {
        return () -> module.provideExecutorService();
    }
}
