/*
 * Holds four values behind pass-through getters and setters with no checks: an int success and the
 * strings gt, challenge and token. Each one keeps Java's default of 0 or null until its setter
 * runs.
 */
package com.zendavo.bedakid.http.entity;

public class JYTokenBean {

    private int success;
    private String gt;
    private String challenge;
    private String token;

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public int getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
