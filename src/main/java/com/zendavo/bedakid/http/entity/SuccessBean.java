/*
 * Holds one flag, which is false, the boolean default, when success is not sent.
 */
package com.zendavo.bedakid.http.entity;

/**
 * 操作结果
 */
public class SuccessBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
