// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideGlobalHttpHandler().
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideGlobalHttpHandlerFactory {

    public static Factory<GlobalHttpHandler> create(GlobalConfigModule module) {
        return () -> module.provideGlobalHttpHandler();
    }
}
