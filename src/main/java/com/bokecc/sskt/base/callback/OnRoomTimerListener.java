/*
 * Timer callbacks: onTimer passes the start and the duration as longs, and onStop takes no
 * arguments.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnRoomTimerListener {

    void onStop();

    void onTimer(long start, long duration);
}
