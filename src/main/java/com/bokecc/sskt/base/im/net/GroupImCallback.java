/*
 * Declares a result callback pair: an error code with a message, or a success object.
 */
package com.bokecc.sskt.base.im.net;

/**
 * 回调接口。
 */
public interface GroupImCallback {

    void onFailure(int errorCode, String errorMsg);

    void onSuccess(Object object);
}
