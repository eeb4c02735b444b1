/*
 * Pairs an int custom value with a user id string; both fields are mutable, unchecked, and start
 * as 0 and null.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCCustomBean {
    private int custom;
    private String userId;

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
