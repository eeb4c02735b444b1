/*
 * BrainStom callbacks: onStart gets the BrainStom object, and onStop gets a raw string.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.BrainStom;

/**
 * 房间事件的回调。
 */
public interface OnBrainStomListener {

    void onStart(BrainStom brainStorm);

    void onStop(String data);
}
