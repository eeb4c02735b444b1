/*
 * Server connection callbacks; onDisconnect is overloaded, with and without an int code.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnServerListener {

    void onConnect();

    void onDisconnect();

    void onDisconnect(int code);

    void onReconnect();

    void onReconnectFailed();

    void onReconnecting();
}
