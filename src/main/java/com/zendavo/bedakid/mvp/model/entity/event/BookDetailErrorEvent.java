package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 课本详情出错
 */

public class BookDetailErrorEvent {
}
