// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of ClientModule.proRxErrorHandler().
package com.jess.arms.di.module;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ClientModule_ProRxErrorHandlerFactory {

    public static Factory<RxErrorHandler> create(Provider<Application> application, Provider<ResponseErrorListener> listener) {
        return () -> ClientModule.proRxErrorHandler(application.get(), listener.get());
    }
}
