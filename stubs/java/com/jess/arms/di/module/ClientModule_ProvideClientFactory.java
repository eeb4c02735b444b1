// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideClient().
package com.jess.arms.di.module;

import android.app.Application;
import com.jess.arms.http.GlobalHttpHandler;
import dagger.internal.Factory;
import java.util.List;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientFactory {

    public static Factory<OkHttpClient> create(Provider<Application> application, Provider<ClientModule.OkhttpConfiguration> configuration, Provider<OkHttpClient.Builder> builder, Provider<Interceptor> intercept, Provider<List<Interceptor>> interceptors, Provider<GlobalHttpHandler> handler, Provider<ExecutorService> executorService) {
        return () -> ClientModule.provideClient(application.get(), configuration.get(), builder.get(), intercept.get(), interceptors.get(), handler.get(), executorService.get());
    }
}
