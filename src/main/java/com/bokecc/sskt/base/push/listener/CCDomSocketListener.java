/*
 * Declares one callback that receives a DOM operation message as a raw string.
 */
package com.bokecc.sskt.base.push.listener;

/**
 * 推送消息的监听。
 */
public interface CCDomSocketListener {

    void onDomOperateMessage(String data);
}
