/*
 * Holds one int status behind a getter and setter; it reads 0 until set.
 */
package com.zendavo.bedakid.http.entity;

public class StatusBean {

    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
