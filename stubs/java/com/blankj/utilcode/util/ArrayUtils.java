// Small stand-in for utilcode (the served 1.30.7 needs AndroidX): array helpers.
package com.blankj.utilcode.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
