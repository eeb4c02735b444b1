package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 课本学习，测试状态更新
 */

public class BookStatusChangeEvent {
}
