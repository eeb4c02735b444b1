/*
 * Describes one group member by user id, user name and a leader flag.
 */
package com.bokecc.room.drag.model;

public class CCGroupUser {
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userId;
    private String userName;

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    /**
     * Defaults to false; nothing here stops a group from having several leaders or none.
     */
    private boolean isLeader = false;
}
