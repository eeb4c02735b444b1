// Small stand-in for the unserved MVP framework (com.jess.arms): app-wide objects: Gson, AppManager, the extras cache, the fragment callbacks.
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;

import java.util.ArrayList;
import java.util.List;

public final class AppModule {

    private AppModule() {
    }

    static Gson provideGson(Application application, GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    static AppManager provideAppManager(Application application) {
        return AppManager.getAppManager().init(application);
    }

    @SuppressWarnings("unchecked")
    static Cache<String, Object> provideExtras(Cache.Factory cacheFactory) {
        return cacheFactory.build(CacheType.EXTRAS);
    }

    static List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentLifecycles() {
        return new ArrayList<>();
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
