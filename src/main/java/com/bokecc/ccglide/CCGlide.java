/*
 * Entry point for image loading. Each with overload starts a LoaderOptions chain bound to one
 * host. The chain's terminal call hands the options back to loadOptions, which picks the loader
 * that runs the request.
 */
package com.bokecc.ccglide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class CCGlide {
    private static ILoaderStrategy loaderStrategy;

    public static LoaderOptions with(Context context) {
        return new LoaderOptions(context);
    }

    public static LoaderOptions with(Activity activity) {
        return new LoaderOptions(activity);
    }

    public static LoaderOptions with(Fragment fragment) {
        return new LoaderOptions(fragment);
    }

    public static LoaderOptions with(FragmentActivity fragmentActivity) {
        return new LoaderOptions(fragmentActivity);
    }

    /**
     * 全局加载策略
     */
    public static void setGlobalImageLoader(ILoaderStrategy loaderStrategy) {
        CCGlide.loaderStrategy = loaderStrategy;
    }

    /**
     * A per-request loader wins. Otherwise the global one is used, and if none was set a
     * GlideLoader is created on first use and kept for later calls.
     */
    public static void loadOptions(LoaderOptions options) {
        ILoaderStrategy iLoadStrategy = options.loader;
        if (iLoadStrategy == null) {
            if (loaderStrategy == null) {
                loaderStrategy = new GlideLoader();
            }
            iLoadStrategy = loaderStrategy;
        }
        iLoadStrategy.loadImage(options);
    }
}
