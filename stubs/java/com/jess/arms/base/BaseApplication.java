// Small stand-in for the unserved MVP framework (com.jess.arms): the app's Application; it hands its work to AppDelegate.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import app.base.ComponentProvider;
import app.component.AppComponent;

import com.jess.arms.base.delegate.AppDelegate;

public class BaseApplication extends Application implements ComponentProvider {
    public static BaseApplication application;
    public boolean isShow300;
    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getComponent() {
        return mAppDelegate.getAppComponent();
    }
}
