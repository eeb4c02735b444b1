// Plain stand-in for the other classroom's SDK (not available): its build switches.
package com.classroomsdk;

public class Constant {
    /** Whether this is a customised build, which shows no guides of its own. */
    public static boolean IS_CUSTOMZIED = false;
}
