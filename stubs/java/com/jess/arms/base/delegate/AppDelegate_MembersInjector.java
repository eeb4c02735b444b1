// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger members injector of AppDelegate.
package com.jess.arms.base.delegate;

import com.jess.arms.integration.ActivityLifecycle;
import com.jess.arms.integration.lifecycle.ActivityLifecycleForRxLifecycle;

public final class AppDelegate_MembersInjector {

    public static void injectActivityLifecycle(AppDelegate instance, ActivityLifecycle activityLifecycle) {
        instance.mActivityLifecycle = activityLifecycle;
    }

    public static void injectRxActivityLifecycle(AppDelegate instance, ActivityLifecycleForRxLifecycle activityLifecycleForRxLifecycle) {
        instance.mActivityLifecycleForRxLifecycle = activityLifecycleForRxLifecycle;
    }
}
