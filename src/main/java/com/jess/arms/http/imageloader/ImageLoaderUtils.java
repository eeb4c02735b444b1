/*
 * Gives one shared entry point for loading a URL into an ImageView: the first use fetches the
 * image loader from the app component, and each later load builds a fresh config for that URL and
 * view.
 */
package com.jess.arms.http.imageloader;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

public class ImageLoaderUtils {
    private final ImageLoader mImageLoader;
    private static ImageLoaderUtils mInstance;

    /**
     * The whole check runs under the class lock, so the first caller creates the instance and
     * every later caller gets that same one.
     */
    public static ImageLoaderUtils getInstance(){
        synchronized (ImageLoaderUtils.class){
            if(mInstance == null){
                mInstance = new ImageLoaderUtils();
            }
            return mInstance;
        }
    }

    private ImageLoaderUtils(){
        // The loader is read once, through the activity on top at that moment, and is kept for the
        // life of the instance.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(AppManager.getAppManager().getTopActivity()).getImageLoader();
    }

    public  void onLoadImage(String url, ImageView imageView){
        // Each call passes the activity on top at call time as the load context.
        mImageLoader.loadImage(AppManager.getAppManager().getTopActivity(),ImageConfigImpl
        .builder()
        .url(url)
        .imageView(imageView)
        .build());
    }

}
