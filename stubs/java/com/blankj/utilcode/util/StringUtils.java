// Small stand-in for utilcode (the served 1.30.7 needs AndroidX): string helpers.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }
}
