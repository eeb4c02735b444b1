// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideBaseUrl().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import okhttp3.HttpUrl;

public final class GlobalConfigModule_ProvideBaseUrlFactory {

    public static Factory<HttpUrl> create(GlobalConfigModule module) {
        return () -> module.provideBaseUrl();
    }
}
