/*
 * Declares a callback with a single no-argument, no-result event method.
 */
package com.bokecc.room.drag.view.multimedia;

/**
 * 多媒体事件监听器
 */
public interface MultimediaListener {
    void onEvent();
}
