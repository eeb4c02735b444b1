/*
 * Declares the app-wide object graph: accessors for shared services such as Gson, the OkHttp
 * client, caches, the image loader and the repository manager, plus inject(AppDelegate) to fill an
 * AppDelegate's fields.
 */
package app.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import java.io.File;

import com.jess.arms.base.delegate.AppDelegate;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.module.GlobalConfigModule;

import okhttp3.OkHttpClient;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.jess.arms.integration.cache.Cache;

public interface AppComponent {

    @Deprecated
    AppManager getAppManager();

    Application getApplication();

    Gson getGson();

    RxErrorHandler getRxErrorHandler();

    ImageLoader getImageLoader();

    void inject(AppDelegate appDelegate);

    File getCacheDirectory();

    Cache.Factory getCacheFactory();

    IRepositoryManager getDataManager();

    Cache<String, Object> getExtraCache();

    OkHttpClient getOkHttpClient();

    /**
     * DaggerAppComponent.builder() returns the implementation of this builder, and its build()
     * rejects a missing application or appModule.
     */
    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent.Builder appModule(GlobalConfigModule appModule);

        AppComponent build();
    }
}
