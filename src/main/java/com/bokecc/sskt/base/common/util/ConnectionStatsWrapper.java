package com.bokecc.sskt.base.common.util;

/**
 * 订阅流的连接统计（已废弃的接口只以此为回调类型）
 */
public class ConnectionStatsWrapper {
}
