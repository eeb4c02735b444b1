/*
 * Checked exception that wraps a message only, with no cause and no error code.
 */
package com.bokecc.sskt.base.common.exception;

/**
 * 聊天消息异常
 */
public class CCChatException extends Exception {

    public CCChatException(String message) {
        super(message);
    }
}
