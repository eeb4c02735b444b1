// Small stand-in for the classroom cloud client's helpers: those with a plain local meaning do that work on the host.
package com.bokecc.common.utils;

import java.util.Locale;

/**
 * Stand-in for the classroom cloud client's time helper.
 */
public class TimeUtil {

    /** Seconds as mm:ss, as a roll call's countdown shows them. */
    public static String formatNamed(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
