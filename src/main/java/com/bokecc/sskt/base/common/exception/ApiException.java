/*
 * Checked exception carrying only a message, so callers must declare or catch it.
 */
package com.bokecc.sskt.base.common.exception;

/**
 * 接口返回错误
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
