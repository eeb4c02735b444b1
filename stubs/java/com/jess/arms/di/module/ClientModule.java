// Small stand-in for the unserved MVP framework (com.jess.arms): builds the OkHttp client and Retrofit (served converter-gson and adapter-rxjava2 do the conversion).
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {

    private ClientModule() {
    }

    static Retrofit provideRetrofit(Application application, RetrofitConfiguration configuration, Retrofit.Builder builder,
                                    OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        builder.baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    /** The handler rewrites each request first; the request interceptor hands it each response. */
    static OkHttpClient provideClient(Application application, OkhttpConfiguration configuration, OkHttpClient.Builder builder,
                                      Interceptor intercept, List<Interceptor> interceptors, GlobalHttpHandler handler,
                                      ExecutorService executorService) {
        if (handler != null) {
            builder.addInterceptor(chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request())));
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.addInterceptor(intercept).dispatcher(new Dispatcher(executorService));
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    static OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    static File provideRxCacheDirectory(File cacheDir) {
        return new File(cacheDir, "RxCache");
    }

    static RxCache provideRxCache(Application application, RxCacheConfiguration configuration, File cacheDirectory, Gson gson) {
        return new RxCache();
    }

    static RxErrorHandler proRxErrorHandler(Application application, ResponseErrorListener listener) {
        return RxErrorHandler.builder().with(application).responseErrorListener(listener).build();
    }

    public interface RetrofitConfiguration {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
    }
}
