/*
 * Declares document callbacks that take raw JSON strings, plus a no-argument reconnect callback.
 * That callback differs from CCSocketListener.onReconnect(String).
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCDocSocketListener {

    void PPtAnimationListener(String json);

    void PageChangeListener(String json);

    void drawlistenerlistener(String json);

    void onReconnect();
}
