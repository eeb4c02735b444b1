/*
 * Combines a GroupUser reference with an int checkGroup and a groupName string. The outer fields
 * have setters, while the nested GroupUser exposes only getters for its user id, role, room id and
 * session id.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCGroupBean {
    /**
     * Null until setCcGroupUser is called; the getter returns that same instance, not a copy.
     */
    private GroupUser ccGroupUser;
    private int checkGroup;
    private String groupName;

    public GroupUser getCcGroupUser() {
        return ccGroupUser;
    }

    public void setCcGroupUser(GroupUser ccGroupUser) {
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

    /** The current user's place in the group: the group room and session to enter it with. */
    public static class GroupUser {
        /**
         * No setter or constructor in GroupUser writes these four fields, so an instance made with
         * new reports null strings and role 0.
         */
        private String userId;
        private int role;
        private String roomId;
        private String sessionId;

        public String getUserId() {
            return userId;
        }

        public int getRole() {
            return role;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
