/*
 * Callback with one no-argument method, onComplete, that an implementer supplies to be called
 * back.
 */
package com.bokecc.room.drag.listener;

/**
 * 完成回执
 */

public interface OnCompleteListener {
    void onComplete();
}
