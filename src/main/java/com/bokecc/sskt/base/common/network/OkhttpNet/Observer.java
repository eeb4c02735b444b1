/*
 * A callback with a single no-argument update method, used for change notifications.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

/**
 * 网络状态观察者：网络变化时被通知。
 */
public interface Observer {
    void update();
}
