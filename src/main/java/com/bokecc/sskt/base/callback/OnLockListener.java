/*
 * Single callback passing a user id and whether that user is locked.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnLockListener {

    void onLock(String userId, boolean lock);
}
