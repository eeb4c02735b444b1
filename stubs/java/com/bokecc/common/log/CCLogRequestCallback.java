// Plain stand-in for the classroom cloud client's log reporter (no log server): writes to logcat.
package com.bokecc.common.log;

/**
 * Stand-in for the classroom cloud's client: the result of a log report request.
 */
public interface CCLogRequestCallback<T> {
    void onSuccess(T t);

    void onFailure(int errCode, String errMsg);
}
