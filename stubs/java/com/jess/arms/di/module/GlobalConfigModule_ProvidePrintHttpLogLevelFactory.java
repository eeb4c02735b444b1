// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.providePrintHttpLogLevel().
package com.jess.arms.di.module;

import com.jess.arms.http.log.RequestInterceptor;
import dagger.internal.Factory;

public final class GlobalConfigModule_ProvidePrintHttpLogLevelFactory {

    public static Factory<RequestInterceptor.Level> create(GlobalConfigModule module) {
        return () -> module.providePrintHttpLogLevel();
    }
}
