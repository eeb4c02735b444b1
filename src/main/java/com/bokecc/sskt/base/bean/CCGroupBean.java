package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCGroupBean {
    private String ccGroupUser;
    private int checkGroup;
    private String groupName;

    public String getCcGroupUser() {
        return ccGroupUser;
    }

    public void setCcGroupUser(String ccGroupUser) {
        this.ccGroupUser = ccGroupUser;
    }

    public int getCheckGroup() {
        return checkGroup;
    }

    public void setCheckGroup(int checkGroup) {
        this.checkGroup = checkGroup;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
