/*
 * Declares one no-argument callback; CCLiveSocketListener has the same signature, so one method
 * can satisfy both interfaces.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCColletionIssueListener {

    void onCollectionIssue();
}
