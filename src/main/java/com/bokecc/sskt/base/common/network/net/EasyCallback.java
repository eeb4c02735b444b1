/*
 * Two-method callback; each method receives the originating EasyCall, so one callback object can
 * serve several calls.
 */
package com.bokecc.sskt.base.common.network.net;

/**
 * 接口调用结果：收到返回时回调onResponse，网络或服务出错时回调onFailure
 */
public interface EasyCallback {
    void onResponse(EasyCall call, EasyResponse response);

    void onFailure(EasyCall call, Throwable t);
}
