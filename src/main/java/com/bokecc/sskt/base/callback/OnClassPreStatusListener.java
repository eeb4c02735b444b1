/*
 * Pre-class callbacks, each with one flag: needSDKTryPrepare on start and livingMode on stop.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnClassPreStatusListener {

    void onPreStart(boolean needSDKTryPrepare);

    void onPreStop(boolean livingMode);
}
