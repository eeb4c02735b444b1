/*
 * Holds a single boolean flag, false until setSuccess is called.
 */
package com.zendavo.bedakid.http.entity;

public class Success {

    boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
