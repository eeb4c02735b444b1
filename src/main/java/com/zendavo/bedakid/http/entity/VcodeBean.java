/*
 * Pairs an int seconds value with a String token through plain accessors; seconds reads 0 and
 * token null until set.
 */
package com.zendavo.bedakid.http.entity;

public class VcodeBean {
    int seconds;
    String token;

    public int getSeconds() {
        return seconds;
    }

    public String getToken() {
        return token;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
