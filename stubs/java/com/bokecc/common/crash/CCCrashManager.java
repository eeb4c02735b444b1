// Plain stand-in for the classroom cloud client's crash reporter (no crash server): writes to logcat.
package com.bokecc.common.crash;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the classroom cloud client's crash reporter: it keeps the room's fields and, when
 * asked to report, writes them to logcat (there is no crash server).
 */
public class CCCrashManager {
    private static final CCCrashManager INSTANCE = new CCCrashManager();
    private Map<Object, Object> businessParams = new HashMap<>();

    public static CCCrashManager getInstance() {
        return INSTANCE;
    }

    public void setBusinessParams(Map<Object, Object> params) {
        businessParams = new HashMap<>(params);
    }

    public void reportExecute() {
        Log.i("CCCrash", "crash report fields " + businessParams);
    }
}
