/*
 * Generic over the result type T, so each caller fixes what onSuccess receives.
 */
package com.bokecc.sskt.base.callback;

/**
 * 异步操作结果回调：成功时带回结果，失败时带回错误码和描述。
 */
public interface CCAtlasCallBack<T> {
    void onSuccess(T t);

    void onFailure(int errCode, String errMsg);
}
