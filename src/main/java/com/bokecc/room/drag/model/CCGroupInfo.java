/*
 * Describes one group: its number, its member list and whether the current user belongs to it, all
 * kept as independent fields.
 */
package com.bokecc.room.drag.model;

import java.util.ArrayList;

public class CCGroupInfo {
    public int getGorupNo() {
        return gorupNo;
    }

    public ArrayList<CCGroupUser> getGroupUsers() {
        return groupUsers;
    }

    public void setGorupNo(int gorupNo) {
        this.gorupNo = gorupNo;
    }

    public void setGroupUsers(ArrayList<CCGroupUser> groupUsers) {
        this.groupUsers = groupUsers;
    }

    private int gorupNo;

    /**
     * The list starts empty rather than null, so callers can iterate or add without a null check
     * until setGroupUsers replaces it.
     */
    private ArrayList<CCGroupUser> groupUsers = new ArrayList<>();
    /**
     * This flag is not computed from groupUsers; it must be set separately and stays false until
     * then.
     */
    private boolean isSelfIn = false;

    public boolean isSelfIn() {
        return isSelfIn;
    }

    public void setSelfIn(boolean selfIn) {
        isSelfIn = selfIn;
    }
}
