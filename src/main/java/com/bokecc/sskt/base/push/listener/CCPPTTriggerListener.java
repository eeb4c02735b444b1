/*
 * Declares three callbacks that each take a raw string.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCPPTTriggerListener {

    /**
     * This method and PageChangeListener match CCDocSocketListener's signatures, so one
     * implementation can satisfy both interfaces.
     */
    void PPtAnimationListener(String data);

    void PageChangeListener(String data);

    void onCCPPTTriggerListener(String data);
}
