// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of RequestInterceptor.
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory {

    public static Factory<RequestInterceptor> create(Provider<GlobalHttpHandler> handler, Provider<FormatPrinter> printer, Provider<RequestInterceptor.Level> printLevel) {
        return () -> new RequestInterceptor(handler.get(), printer.get(), printLevel.get());
    }
}
