/*
 * Reflection and string helpers. getAllInterfaces gathers every interface a class reaches through
 * its superclasses and superinterfaces, while isEmpty and printStackTrace accept null.
 */
package util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

class ClassUtils {
    static final Object[] emptyObjects = new Object[0];
    static final Class<?>[] emptyClasses = new Class<?>[0];

    /**
     * 递归获得某类及其父类实现、继承的所有接口
     *
     * @param cls 类
     * @return 接口列表，cls为null时返回null
     */
    public static List<Class<?>> getAllInterfaces(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        // LinkedHashSet keeps first-seen order and drops repeats. For example, with C extends B
        // implements I, B implements J, and J extends K, the result is [I, J, K].
        LinkedHashSet<Class<?>> interfacesFound = new LinkedHashSet<>();
        collectInterfaces(cls, interfacesFound);
        return new ArrayList<Class<?>>(interfacesFound);
    }

    static private void collectInterfaces(Class<?> cls, HashSet<Class<?>> interfacesFound) {
        while (cls != null) {
            Class<?>[] interfaces = cls.getInterfaces();

            for (Class<?> i : interfaces) {
                // Recursing only when add returns true stops an interface reachable by several
                // paths from being walked twice.
                if (interfacesFound.add(i)) {
                    collectInterfaces(i, interfacesFound);
                }
            }
            cls = cls.getSuperclass();
        }
    }

    /**
     * 判断一个字符串是否为空，若传入的对象为null则返回true。
     *
     * @param str 字符串，可能为null。
     * @return 若字符串为null或为空，则返回true。
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static void printStackTrace(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
