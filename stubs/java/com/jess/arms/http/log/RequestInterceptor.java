// Small stand-in for the unserved MVP framework (com.jess.arms): hands each text response body to the GlobalHttpHandler.
package com.jess.arms.http.log;

import android.support.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;

    /**
     * The printer and print level are ignored here, and Level has only NONE, whereas MVPArms uses
     * them to log requests and responses.
     */
    public RequestInterceptor(GlobalHttpHandler handler, FormatPrinter printer, Level printLevel) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (mHandler == null) {
            return response;
        }
        ResponseBody body = response.body();
        String bodyString = body != null && (isJson(body.contentType()) || isText(body.contentType()))
                ? response.peekBody(Long.MAX_VALUE).string() : null;
        return mHandler.onHttpResultResponse(bodyString, chain, response);
    }

    public static boolean isJson(@Nullable MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("json");
    }

    private static boolean isText(@Nullable MediaType mediaType) {
        return mediaType != null && "text".equals(mediaType.type());
    }

    /** How much of each request is printed. */
    public enum Level {
        NONE
    }
}
