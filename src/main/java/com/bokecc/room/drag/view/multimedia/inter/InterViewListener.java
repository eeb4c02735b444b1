/*
 * Callbacks for the interactive media views; both views call onMinimize and onClose.
 */
package com.bokecc.room.drag.view.multimedia.inter;

/**
 * 互动视频（音频）上面事件的回调
 */
public interface InterViewListener {


    int getZIndex();

    void onMinimize();

    void onClose();

    void onHide();
}
