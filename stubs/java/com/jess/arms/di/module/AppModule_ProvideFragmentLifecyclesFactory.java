// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of AppModule.provideFragmentLifecycles().
package com.jess.arms.di.module;

import android.support.v4.app.FragmentManager;
import dagger.internal.Factory;
import java.util.List;

public final class AppModule_ProvideFragmentLifecyclesFactory {

    public static Factory<List<FragmentManager.FragmentLifecycleCallbacks>> create() {
        return AppModule::provideFragmentLifecycles;
    }
}
