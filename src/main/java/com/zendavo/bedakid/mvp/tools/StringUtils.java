package com.zendavo.bedakid.mvp.tools;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A unit's name and title on one line, "Unit 1 - Hello"; the name alone when there is no title.
     */
    public static String unitInfo(String name, String title) {
        return isEmpty(title) ? name : name + " - " + title;
    }
}
