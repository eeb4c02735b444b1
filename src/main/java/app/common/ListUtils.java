/*
 * Builds a new mutable list holding exactly the five given values, in argument order.
 */
package app.common;

import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;

public final class ListUtils {

    public static List listOf(Object o1, Object o2, Object o3, Object o4, Object o5) {
        return CollectionUtils.newArrayList(new Object[]{o1, o2, o3, o4, o5});
    }

}
