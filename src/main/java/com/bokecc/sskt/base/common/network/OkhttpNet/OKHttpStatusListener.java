/*
 * Receives the raw outcome of an HTTP call: the body text on success, or a code and a message on
 * failure.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

/**
 * 请求结果回调：成功时带回返回体，失败时带回错误码和描述。
 */
public interface OKHttpStatusListener {

    void onFailed(int code, String errorMsg);

    void onSuccessed(String result);
}
