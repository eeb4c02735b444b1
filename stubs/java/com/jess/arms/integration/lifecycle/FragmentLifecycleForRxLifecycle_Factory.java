// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of FragmentLifecycleForRxLifecycle.
package com.jess.arms.integration.lifecycle;

import dagger.internal.Factory;

public final class FragmentLifecycleForRxLifecycle_Factory {

    public static Factory<FragmentLifecycleForRxLifecycle> create() {
        return FragmentLifecycleForRxLifecycle::new;
    }
}
