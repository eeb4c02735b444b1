/*
 * Reflection helpers built on lookup tables filled once in the static initializer:
 * primitive-to-wrapper and wrapper-to-primitive maps. It also checks for public, non-synthetic
 * members and opens public members declared in package-private classes.
 */
package util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class ReflectionUtils {
    private static final Class<?>[] primitiveTypes;
    /** 基本类型到包装类的映射 */
    private static final Map<Class<?>, Class<?>> wrapperTypes;
    /** 包装类到基本类型的映射 */
    private static final Map<Class<?>, Class<?>> unwrappedTypes;

    static {
        primitiveTypes = new Class[]{byte.class, short.class, char.class, int.class, long.class, float.class, double.class};
        wrapperTypes = new HashMap<Class<?>, Class<?>>();
        wrapperTypes.put(boolean.class, Boolean.class);
        wrapperTypes.put(byte.class, Byte.class);
        wrapperTypes.put(char.class, Character.class);
        wrapperTypes.put(short.class, Short.class);
        wrapperTypes.put(int.class, Integer.class);
        wrapperTypes.put(long.class, Long.class);
        wrapperTypes.put(double.class, Double.class);
        wrapperTypes.put(float.class, Float.class);
        // void maps to itself, so the loop below skips it and unwrappedTypes ends up holding only
        // the eight real wrappers.
        wrapperTypes.put(void.class, void.class);

        unwrappedTypes = new HashMap<Class<?>, Class<?>>();
        for (final Class<?> unboxed : wrapperTypes.keySet()) {
            final Class<?> boxed = wrapperTypes.get(unboxed);
            // Skips entries whose key and value are the same; here that is only void.
            if (unboxed.equals(boxed)) {
                continue;
            }
            unwrappedTypes.put(boxed, unboxed);
        }
    }

    /**
     * 判断方法、字段、构造器等是否为公共且非编译器合成的成员。
     *
     * @param member 成员
     * @return 成员不为null、为public且不是合成成员时返回true，否则返回false
     */
    static boolean isPublicMember(final Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    private static boolean isPackagePrivate(final int modifiers) {
        // Package-private means none of the three access bits is set; a class declared with only
        // final gives 0 after masking and returns true.
        return (modifiers & (Modifier.PRIVATE | Modifier.PROTECTED | Modifier.PUBLIC)) == 0;
    }

    /**
     * 若成员尚不可访问、为公共成员且其所在类为包权限（无修饰符），则强制设置成员可访问。
     *
     * @param object 方法、字段、成员等
     * @return 真-本方法成功设置访问权限，假-不需要设置可访问性或者本方法设置可访问失败
     */
    static boolean makeAccessible(final AccessibleObject object) {
        // False is returned both for null and for an object that is already accessible, so a false
        // result does not by itself mean failure.
        if (object == null || object.isAccessible()) {
            return false;
        }
        final Member member = (Member) object;
        // A public member of a package-private class still fails reflective access from outside
        // its package. Only that case is opened; private and protected members are left alone.
        if (!object.isAccessible() && Modifier.isPublic(member.getModifiers()) &&
                isPackagePrivate(member.getDeclaringClass().getModifiers())) {
            try {
                object.setAccessible(true);
                return true;
            } catch (final SecurityException e) {
                // A security manager may forbid setAccessible, and the exception becomes a false
                // result.
                return false;
            }
        }
        return false;
    }
}
