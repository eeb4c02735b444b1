// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideClientBuilder().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientBuilderFactory {

    public static Factory<OkHttpClient.Builder> create() {
        return ClientModule::provideClientBuilder;
    }
}
