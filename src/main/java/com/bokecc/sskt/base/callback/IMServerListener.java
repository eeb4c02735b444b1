/*
 * Four no-argument callbacks for the IM connect, disconnect, reconnecting and reconnect states.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface IMServerListener {

    void onIMConnect();

    void onIMDisconnect();

    void onIMReconnect();

    void onIMReconnecting();
}
