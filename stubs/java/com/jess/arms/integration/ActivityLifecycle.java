// Small stand-in for the unserved MVP framework (com.jess.arms): gives every activity its component, EventBus and fragment callbacks, and tracks it in AppManager.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import javax.inject.Provider;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;
    private final Application mApplication;
    private final Cache<String, Object> mExtras;
    private final Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycle;
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, Application application, Cache<String, Object> extras,
                             Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
                             Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        this.mAppManager = appManager;
        this.mApplication = application;
        this.mExtras = extras;
        this.mFragmentLifecycle = fragmentLifecycle;
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        // The EventBus and component are set up directly here; MVPArms does this through an
        // ActivityDelegate that also receives the start, pause, save and destroy events left empty
        // here.
        if (activity instanceof IActivity) {
            if (((IActivity) activity).useEventBus()) {
                EventBusManager.getInstance().register(activity);
            }
            ((IActivity) activity).setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(activity));
        }
        // Fragment callbacks go to every FragmentActivity here; MVPArms lets an IActivity opt out
        // through useFragment().
        if (activity instanceof FragmentActivity) {
            registerFragmentCallbacks(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /** The config modules' fragment callbacks are collected once, at the first activity. */
    @SuppressWarnings("unchecked")
    private void registerFragmentCallbacks(FragmentManager fragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycle.get(), true);
        List<ConfigModule> modules = (List<ConfigModule>) mExtras.remove(ConfigModule.class.getName());
        if (modules != null) {
            for (ConfigModule module : modules) {
                module.injectFragmentLifecycle(mApplication, mFragmentLifecycles.get());
            }
        }
        for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles.get()) {
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        EventBusManager.getInstance().unregister(activity);
    }
}
