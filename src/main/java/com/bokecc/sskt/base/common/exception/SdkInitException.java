/*
 * Checked exception that carries a message string and nothing else.
 */
package com.bokecc.sskt.base.common.exception;

/**
 * SDK未初始化
 */
public class SdkInitException extends Exception {

    public SdkInitException(String message) {
        super(message);
    }
}
