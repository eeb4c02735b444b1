/*
 * Supplies app-wide setup through the framework's ConfigModule contract: applyOptions fills one
 * GlobalConfigModule builder with the base URL, OkHttp timeouts, a network check run before each
 * request, HTTP and response error handlers, Gson options and Glide image loading, with request
 * logging turned off. Each inject method appends one lifecycle callback to the list it receives.
 * The private static helpers are handed to the builder as method references and a lambda rather
 * than being called here.
 */
package com.zendavo.bedakid.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import app.AppDelegate;
import app.AuthHttpHandler;
import app.EyeCareLifecycle;
import app.FragmentLifecycleListener;
import app.ResponseErrorHandler;
import app.common.DeviceUtil;

import com.zendavo.bedakid.http.rx.HttpNoNetException;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jess.arms.base.delegate.AppLifecycles;

import com.jess.arms.di.module.GlobalConfigModule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import com.jess.arms.integration.ConfigModule;

/**
 * 全局配置
 */
public final class GlobalConfiguration implements ConfigModule
{

    /**
     * All options are chained on the one builder passed in, and the context argument is captured
     * by the interceptor lambda, so each request checks network state against that context.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder)
    {
        // The API address is a setting (system property bedakid.baseUrl); the launcher and the tests
        // point it at the local API server stand-in.
        builder.baseUrl(System.getProperty("bedakid.baseUrl", "https://api.example"))
                .okHttpConfiguration(GlobalConfiguration::configureTimeouts)
                .addInterceptor(chain -> proceedIfNetworkAvailable(context, chain))
                .httpHandler(new AuthHttpHandler())
                .responseErrorHandler(new ResponseErrorHandler())
                .gsonConfiguration(GlobalConfiguration::configureGson)
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .logLevel(RequestInterceptor.Level.NONE);
    }

    /**
     * Sets fixed OkHttp limits of 25 seconds to connect and 30 seconds each for reads and writes,
     * so a stalled response fails after 30 seconds without data rather than waiting indefinitely.
     */
    private static void configureTimeouts(Context context, OkHttpClient.Builder builder)
    {
        // 这里可以自己自定义配置 Okhttp 的参数
        builder.connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    private static Response proceedIfNetworkAvailable(Context context, Interceptor.Chain chain) throws IOException
    {
        // The check comes before chain.proceed, so when the device reports no network the request
        // is never sent and the caller gets HttpNoNetException instead of an OkHttp connection
        // error.
        if (!DeviceUtil.isNetworkAvailable(context))
        {
            // 没有网络时抛出 HttpNoNetException 异常
            throw new HttpNoNetException();
        }
        return chain.proceed(chain.request());
    }

    private static void configureGson(Context context, GsonBuilder builder)
    {
        // 这里可以自己自定义配置 Gson 的参数
        builder
                .serializeNulls()//支持序列化 null 的参数
                .enableComplexMapKeySerialization();//支持将序列化 key 为 object 的 map, 默认只能序列化 key 为 string 的 map
    }

    /**
     * Each inject method adds one callback to the list it is handed and removes nothing, so
     * callbacks added by other modules stay in place.
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles)
    {
        lifecycles.add(new AppDelegate());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles)
    {
        lifecycles.add(new EyeCareLifecycle());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles)
    {
        lifecycles.add(new FragmentLifecycleListener());
    }
}
