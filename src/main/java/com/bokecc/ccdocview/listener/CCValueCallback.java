/*
 * A generic one-method callback, where T is the type of the value handed over.
 */
package com.bokecc.ccdocview.listener;

/**
 * 接收一个异步得到的值（如网页脚本的执行结果）。
 */
public interface CCValueCallback<T> {
    void onReceiveValue(T value);
}
