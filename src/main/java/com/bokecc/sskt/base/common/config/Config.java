/*
 * HOST copies NetConfig.BASE_URL once, when the class is initialized, into a static field that is
 * not final.
 */
package com.bokecc.sskt.base.common.config;

import com.bokecc.sskt.base.common.network.NetConfig;

/**
 * 课堂云接口地址
 */
public class Config {
    public static String HOST = NetConfig.BASE_URL;
}
