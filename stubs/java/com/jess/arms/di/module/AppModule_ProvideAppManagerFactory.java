// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of AppModule.provideAppManager().
package com.jess.arms.di.module;

import android.app.Application;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideAppManagerFactory {

    public static Factory<AppManager> create(Provider<Application> application) {
        return () -> AppModule.provideAppManager(application.get());
    }
}
