package app.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import java.io.File;

import room.RoomSignal;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import modules.ConfigModule;

import okhttp3.OkHttpClient;

import manager.AppManager;
import manager.AppManager2;

import cache.ObjectCache;

/**
 * Component for app-wide objects; in the generated implementation every getter except
 * getApplication() returns one lazily created instance shared for the component's lifetime.
 */
public interface AppComponent {

    @Deprecated
    AppManager getCacheManager();

    Application getApplication();

    Gson getGson();

    RxErrorHandler getRxErrorHandler();

    ImageLoader getImageLoader();

    void inject(RoomSignal roomSignal);

    File getCacheDirectory();

    ObjectCache.Factory getCacheFactory();

    AppManager2 getDataManager();

    ObjectCache<String, Object> getExtraCache();

    OkHttpClient getOkHttpClient();

    /**
     * build() requires both application and appModule to have been set.
     */
    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent.Builder appModule(ConfigModule appModule);

        AppComponent build();
    }
}
