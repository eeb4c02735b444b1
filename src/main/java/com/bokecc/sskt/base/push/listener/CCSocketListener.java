/*
 * Declares connection lifecycle callbacks: connect passes a socket id, and every other stage
 * passes an error string.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCSocketListener {

    void onConnect(String socketId);

    void onDisconnect(String error);

    void onReconnect(String error);

    void onReconnectFailed(String error);

    void onReconnecting(String error);
}
