/*
 * Formats the current time in the device's time zone as an ISO 8601 string with milliseconds.
 */
package com.bokecc.sskt.base.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class ToolsTemp {

    /**
     * 本地时间，ISO 8601格式(带时区)，如2024-05-01T08:30:00.000+0800
     */
    public static String getLocalTimeISO8601() {
        // A new formatter per call avoids sharing the non-thread-safe SimpleDateFormat; Locale.US
        // keeps Latin digits.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }
}
