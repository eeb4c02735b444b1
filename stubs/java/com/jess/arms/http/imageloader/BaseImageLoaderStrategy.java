// Small stand-in for the unserved MVP framework (com.jess.arms): the way images get loaded.
package com.jess.arms.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context ctx, T config);
}
