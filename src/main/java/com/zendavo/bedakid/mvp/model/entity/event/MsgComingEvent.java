package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 消息来了，更新消息界面
 */

public class MsgComingEvent {
}
