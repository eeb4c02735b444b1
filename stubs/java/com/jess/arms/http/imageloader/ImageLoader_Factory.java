// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ImageLoader.
package com.jess.arms.http.imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory {

    public static Factory<ImageLoader> create(Provider<BaseImageLoaderStrategy> strategy) {
        return () -> new ImageLoader(strategy.get());
    }
}
