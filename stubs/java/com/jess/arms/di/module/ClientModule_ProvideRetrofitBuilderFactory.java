// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideRetrofitBuilder().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class ClientModule_ProvideRetrofitBuilderFactory {

    public static Factory<Retrofit.Builder> create() {
        return ClientModule::provideRetrofitBuilder;
    }
}
