/*
 * Declares a single callback that carries a user id string.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCReenterListener {

    void reenter(String userId);
}
