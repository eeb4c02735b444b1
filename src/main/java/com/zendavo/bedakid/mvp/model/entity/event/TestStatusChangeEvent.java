package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 试卷学习，测试状态更新
 */

public class TestStatusChangeEvent {
}
