// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ActivityLifecycleForRxLifecycle.
package com.jess.arms.integration.lifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLifecycleForRxLifecycle_Factory {

    public static Factory<ActivityLifecycleForRxLifecycle> create(Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycle) {
        return () -> new ActivityLifecycleForRxLifecycle(fragmentLifecycle);
    }
}
