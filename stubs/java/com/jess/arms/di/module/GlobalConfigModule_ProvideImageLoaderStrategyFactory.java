// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideImageLoaderStrategy().
package com.jess.arms.di.module;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideImageLoaderStrategyFactory {

    public static Factory<BaseImageLoaderStrategy> create(GlobalConfigModule module) {
        return () -> module.provideImageLoaderStrategy();
    }
}
