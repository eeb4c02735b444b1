/*
 * Generic over the result type T, which each caller fixes for onSuccess.
 */
package com.bokecc.sskt.base.callback;

/**
 * 操作结果回调：失败时只带回描述。
 */
public interface ResultCallback<T> {
    void onSuccess(T t);

    void onFailure(String errMsg);
}
