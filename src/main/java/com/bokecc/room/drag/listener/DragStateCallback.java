package com.bokecc.room.drag.listener;

/**
 * 拖拽-状态回执
 */
public interface DragStateCallback {

    /**
     * 回执-可见性
     * @param visible 是否可见
     */
    void onVisibilityChanged(boolean visible);

    /**
     * 回执-可用性
     * @param enabled 是否可用
     */
    void onEnabledChanged(boolean enabled);

    /**
     * 刷新
     */
    void onRefresh();

}
