/*
 * Carries five Strings naming two parties, an operator by id and name and a user by id and name,
 * plus a userControlId, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class PPTRefreshInfo {
    private String operatorId;
    private String operatorName;
    /**
     * No check links userControlId to userId or operatorId. All five are independent and null
     * until set.
     */
    private String userControlId;
    private String userId;
    private String userName;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getUserControlId() {
        return userControlId;
    }

    public void setUserControlId(String userControlId) {
        this.userControlId = userControlId;
    }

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
