/*
 * Declares four connection-state callbacks, each given one informational string.
 */
package com.bokecc.sskt.base.im.listener;

/**
 * 回调接口。
 */
public interface CCSocketListener {

    void onConnect(String info);

    void onDisconnect(String info);

    void onReconnect(String info);

    void onReconnecting(String info);
}
