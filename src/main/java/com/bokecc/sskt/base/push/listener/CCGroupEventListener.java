package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.callback.OnGroupEventListener;

/**
 * 推送消息的监听：与房间的分组事件回调同为一组方法。
 */
public interface CCGroupEventListener extends OnGroupEventListener {
}
