/*
 * Wraps OkHttp request and response bodies in progress-reporting decorators, checking that neither
 * the body nor the listener is null before wrapping, so each wrapper is built only with both
 * present.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class BodyFactory {
    private BodyFactory(){
        // Throwing here also blocks creation through reflection, so only the static methods can be
        // used.
        throw new UnsupportedOperationException();
    }

    /**
     * Throws a message-less NullPointerException if either argument is null.
     */
    private static void checkNull(Object raw, ProgressListener listener){
		if(raw == null || listener == null){
		    throw new NullPointerException();
        }
    }

    /**
     * 获取一个带有进度的RequestBody对象
     * @param body 请求对象
     * @param listener 进度监听
     * @return RequestBody
     */
    public static RequestBody getBodyWithProgress(RequestBody body, ProgressListener listener)
    {
        checkNull(body,listener);
        return new ProgressRequestBody(body, listener);
    }

    /**
     * 获取一个带有进度的ResponseBody对象
     * @param body 响应对象
     * @param listener 进度监听
     * @return ResponseBody
     */
    public static ResponseBody getBodyWithProgress(ResponseBody body, ProgressListener listener)
    {
        checkNull(body,listener);
        return new ProgressResponseBody(body,listener);
    }
}
