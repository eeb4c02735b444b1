/*
 * Records one user's group change: the user's id and name, two integer group numbers (formGroup
 * and groupNo) and a leader flag, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class GroupUserChangeInfo {
    /**
     * formGroup and groupNo are separate ints with no check, so equal values pass through just as
     * different ones do.
     */
    private int formGroup;
    private int groupNo;
    private boolean leader;
    private String userId;
    private String userName;

    public int getFormGroup() {
        return formGroup;
    }

    public void setFormGroup(int formGroup) {
        this.formGroup = formGroup;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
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
