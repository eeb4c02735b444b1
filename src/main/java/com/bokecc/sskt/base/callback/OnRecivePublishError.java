/*
 * Single callback passing the user id and the name tied to a publish error.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnRecivePublishError {

    void onError(String userId, String name);
}
