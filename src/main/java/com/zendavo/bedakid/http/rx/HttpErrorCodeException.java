/*
 * Carries a server error code and its text as a checked exception; a null message is stored as an
 * empty string, so getErrorMessage never returns null.
 */
package com.zendavo.bedakid.http.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HttpErrorCodeException extends Exception {

    private int code;
    private String message;

    public HttpErrorCodeException(@NonNull int code, @Nullable String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

}
