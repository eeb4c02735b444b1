package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 消息状态更新
 */

public class MsgStatusChangeEvent {
}
