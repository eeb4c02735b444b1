/*
 * Receives a request's outcome: the parsed result of type T on success, or an error code and a
 * message on failure.
 */
package com.bokecc.sskt.base.common.network;

/**
 * 网络请求结果回调：成功时带回解析后的结果，失败时带回错误码和描述。
 */
public interface CCRequestCallback<T> {
    void onSuccess(T t);

    void onFailure(int errCode, String errMsg);
}
