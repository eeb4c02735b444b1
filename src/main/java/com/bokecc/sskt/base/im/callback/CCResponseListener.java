/*
 * Declares a single callback that receives a response object of any type.
 */
package com.bokecc.sskt.base.im.callback;

/**
 * 回调接口。
 */
public interface CCResponseListener {

    void onResponse(Object response);
}
