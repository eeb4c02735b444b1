// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideRetrofit().
package com.jess.arms.di.module;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule_ProvideRetrofitFactory {

    public static Factory<Retrofit> create(Provider<Application> application, Provider<ClientModule.RetrofitConfiguration> configuration, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<HttpUrl> httpUrl, Provider<Gson> gson) {
        return () -> ClientModule.provideRetrofit(application.get(), configuration.get(), builder.get(), client.get(), httpUrl.get(), gson.get());
    }
}
