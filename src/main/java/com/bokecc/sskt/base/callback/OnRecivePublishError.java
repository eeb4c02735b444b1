package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnRecivePublishError {

    void onError(String arg0, String arg1);
}
