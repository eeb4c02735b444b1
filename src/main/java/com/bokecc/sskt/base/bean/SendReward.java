/*
 * Holds a user id and user name for a reward. The two Strings are stored independently and are
 * null until set.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class SendReward {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
