/*
 * Checked exception holding just a message; it adds no fields of its own.
 */
package com.bokecc.sskt.base.common.exception;

/**
 * 流操作异常
 */
public class StreamException extends Exception {

    public StreamException(String message) {
        super(message);
    }
}
