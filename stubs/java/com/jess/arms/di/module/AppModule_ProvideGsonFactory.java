// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of AppModule.provideGson().
package com.jess.arms.di.module;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory {

    public static Factory<Gson> create(Provider<Application> application, Provider<AppModule.GsonConfiguration> configuration) {
        return () -> AppModule.provideGson(application.get(), configuration.get());
    }
}
