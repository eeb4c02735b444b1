// Small stand-in for utilcode (the served 1.30.7 needs AndroidX): collection helpers.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Null counts as empty, and a null array gives an empty list.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        return elements == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(elements));
    }
}
