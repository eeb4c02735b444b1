/*
 * Holds the base URL that the request classes in this package put in front of their endpoint
 * paths.
 */
package com.bokecc.sskt.base.common.network;

/**
 * 课堂云接口的域名，按所在地区调度后可被替换
 */
public class NetConfig {
    public static String BASE_URL = "https://api.classroom-cloud.example";
}
