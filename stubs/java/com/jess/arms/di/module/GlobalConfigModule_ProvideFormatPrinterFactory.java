// Small stand-in for the unserved MVP framework (com.jess.arms): the Dagger factory of GlobalConfigModule.provideFormatPrinter().
package com.jess.arms.di.module;

import com.jess.arms.http.log.FormatPrinter;
import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideFormatPrinterFactory {

    public static Factory<FormatPrinter> create(GlobalConfigModule module) {
        return () -> module.provideFormatPrinter();
    }
}
