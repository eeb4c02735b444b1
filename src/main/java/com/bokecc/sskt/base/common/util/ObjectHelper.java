/*
 * Null check that returns its argument, so it can be used inline in assignments or calls.
 */
package com.bokecc.sskt.base.common.util;

/**
 * 参数检查。
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    /**
     * 对象为null时抛出带message的NullPointerException
     */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
