// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideCacheFile().
package com.jess.arms.di.module;

import android.app.Application;
import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

public final class GlobalConfigModule_ProvideCacheFileFactory {

    public static Factory<File> create(GlobalConfigModule module, Provider<Application> application) {
        return () -> module.provideCacheFile(application.get());
    }
}
