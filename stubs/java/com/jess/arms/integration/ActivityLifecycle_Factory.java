// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ActivityLifecycle.
package com.jess.arms.integration;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.jess.arms.integration.cache.Cache;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ActivityLifecycle_Factory {

    public static Factory<ActivityLifecycle> create(Provider<AppManager> appManager, Provider<Application> application,
                                                    Provider<Cache<String, Object>> extras,
                                                    Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
                                                    Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        return () -> new ActivityLifecycle(appManager.get(), application.get(), extras.get(), fragmentLifecycle, fragmentLifecycles);
    }
}
