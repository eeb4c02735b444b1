/*
 * Collects CCGroupInfo entries together with an int type code, a total user count and a flat list
 * of CCUser objects.
 */
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间数据。
 */
public class CCGroupListInfo {
    private int groupdType;
    /**
     * Starts as an empty ArrayList, so getGroups is non-null on a fresh instance; setGroups
     * replaces the list and also accepts null.
     */
    private List<CCGroupInfo> groups = new ArrayList<>();
    /**
     * Stored on its own; nothing ties it to the sizes of groups or userList.
     */
    private int totalUser;
    /**
     * Unlike groups this starts null, and its accessors are typed ArrayList rather than List, so a
     * caller has to pass an ArrayList.
     */
    private ArrayList<CCUser> userList;

    public int getGroupdType() {
        return groupdType;
    }

    public void setGroupdType(int groupdType) {
        this.groupdType = groupdType;
    }

    public List<CCGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<CCGroupInfo> groups) {
        this.groups = groups;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public ArrayList<CCUser> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<CCUser> userList) {
        this.userList = userList;
    }
}
