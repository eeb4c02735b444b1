/*
 * Issues one form POST through OKHttpUtil and keeps the resulting OkHttp Call so it can be
 * cancelled. post builds the options and starts the call. It relays success to the EasyCallback as
 * an EasyResponse and failure as an IOException. The canceled flag, which cancel sets, stops both
 * relays.
 */
package com.bokecc.sskt.base.common.network.net;

import android.content.Context;

import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpOptions;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpStatusListener;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 一次接口调用：经OKHttpUtil发出，结果交给EasyCallback（可为null）
 */
public class EasyCall {
    private Call call;
    /**
     * Both listener methods check this flag, so a result that arrives after cancel is dropped even
     * if the HTTP call had already finished.
     */
    private boolean canceled;

    EasyCall() {
    }

    /**
     * 以POST表单发出请求
     */
    public static EasyCall post(Context context, String url, Map<String, Object> params, final EasyCallback callback) {
        final EasyCall easyCall = new EasyCall();
        OKHttpOptions options = new OKHttpOptions.OKHttpOptionsBuilder()
                .url(url)
                .method(OKHttpOptions.POST)
                .postType(OKHttpOptions.POST_FROM)
                .params(params)
                .build();
        easyCall.call = OKHttpUtil.accessNetwork(context, options, new OKHttpStatusListener() {
            @Override
            public void onSuccessed(String result) {
                if (callback != null && !easyCall.canceled) {
                    callback.onResponse(easyCall, new EasyResponse(result));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (callback != null && !easyCall.canceled) {
                    // Code and message are packed into the exception text; for example, 404 and
                    // Not Found become "404:Not Found".
                    callback.onFailure(easyCall, new IOException(code + ":" + errorMsg));
                }
            }
        });
        return easyCall;
    }

    public void cancel() {
        canceled = true;
        // call stays null until accessNetwork returns, so this guard covers a cancel that runs
        // before then.
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
