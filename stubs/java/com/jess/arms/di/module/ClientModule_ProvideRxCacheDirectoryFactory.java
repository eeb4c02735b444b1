// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.provideRxCacheDirectory().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheDirectoryFactory {

    public static Factory<File> create(Provider<File> cacheDir) {
        return () -> ClientModule.provideRxCacheDirectory(cacheDir.get());
    }
}
