// Stand-in for the text helper the classroom SDK carries (com.classroomsdk, not available).
package com.classroomsdk.thirdpartysource.lang3;

public class StringUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
