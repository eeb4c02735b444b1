/*
 * Process-wide holder of mutable settings, filled in by CCDocInteractSDK.init and read through
 * getInstance.
 */
package com.bokecc.ccdocview;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DpConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both strings stay empty until CCDocInteractSDK.init assigns them.
     */
    public String dpCacheRoot = "";
    public String onlineDpUrl = "";
    public AtomicBoolean loadEnabled = new AtomicBoolean(true);
    public AtomicInteger loadCount = new AtomicInteger(1);

    /**
     * The single instance is created on the first getInstance call, when this holder class loads.
     */
    private static class DpConfigHolder {
        public static DpConfig instance = new DpConfig();

        private DpConfigHolder() {
        }
    }

    private DpConfig() {
    }

    public static DpConfig getInstance() {
        return DpConfigHolder.instance;
    }
}
