// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of FragmentLifecycle.
package com.jess.arms.integration;

import dagger.internal.Factory;

public final class FragmentLifecycle_Factory {

    public static Factory<FragmentLifecycle> create() {
        return FragmentLifecycle::new;
    }
}
