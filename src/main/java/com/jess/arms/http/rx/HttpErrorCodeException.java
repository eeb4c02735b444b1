/*
 * Exception carrying a nonzero response code and the server message, read back through the
 * getters.
 */
package com.jess.arms.http.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * code != 0
 * 异常代码
 */

public class HttpErrorCodeException extends Exception {
    private int code;
    private String msg;

    public HttpErrorCodeException(@NonNull int code, @Nullable String msg) {
        this.code = code;
        // A null message is stored as an empty string, so getMsg never returns null.
        this.msg = null == msg ? "" : msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
