/*
 * Declares a single callback that receives only a success flag.
 */
package com.bokecc.sskt.base.im.net;

/**
 * 回调接口。
 */
public interface AckCallback {

    void onResponse(boolean success);
}
