/*
 * Holds an int groupName and two separately set member lists, one of user id strings and one of
 * CCUser objects.
 */
package com.bokecc.sskt.base.bean;

import java.util.List;

/**
 * 一个分组：组名和组内用户。
 */
public class CCGroupInfo {
    private int groupName;
    /**
     * Both lists start null and are stored by reference; nothing here keeps userIds and userList
     * in step with each other.
     */
    private List<String> userIds;
    private List<CCUser> userList;

    public int getGroupName() {
        return groupName;
    }

    public void setGroupName(int groupName) {
        this.groupName = groupName;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<CCUser> getUserList() {
        return userList;
    }

    public void setUserList(List<CCUser> userList) {
        this.userList = userList;
    }
}
