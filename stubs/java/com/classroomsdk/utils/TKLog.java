// Plain stand-in for the other classroom's SDK (not available): its log switch.
package com.classroomsdk.utils;

public class TKLog {
    private static boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }
}
