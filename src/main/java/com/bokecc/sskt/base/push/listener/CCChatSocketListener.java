/*
 * Declares two callbacks, one for image chat data and one for text chat data, each as a raw
 * string.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCChatSocketListener {

    void chatimagelistener(String data);

    void chatmessagelistener(String data);
}
