/*
 * Reports an outcome: an error string on failure, or a typed result on success.
 */
package com.bokecc.ccdocview;

/**
 * 回调接口。
 */
public interface ServerApiCallBack<T> {

    void onFailed(String error);

    void onSuccessed(T result);
}
