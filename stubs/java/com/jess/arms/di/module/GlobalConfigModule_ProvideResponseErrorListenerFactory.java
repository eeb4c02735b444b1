// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideResponseErrorListener().
package com.jess.arms.di.module;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class GlobalConfigModule_ProvideResponseErrorListenerFactory {

    public static Factory<ResponseErrorListener> create(GlobalConfigModule module) {
        return () -> module.provideResponseErrorListener();
    }
}
