/*
 * Decodes Base64 text into a UTF-8 string and returns "" for malformed input instead of throwing.
 */
package com.bokecc.sskt.base.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64解码
 */
public class Base64Utils {

    /**
     * 解码为UTF-8文本，不是合法Base64时返回空串
     */
    public static String decode(String str) {
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
