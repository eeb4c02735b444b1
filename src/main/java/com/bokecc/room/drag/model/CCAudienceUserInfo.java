/*
 * Holds audience counts at three levels (low, middle and high) together with a list of CCUser
 * entries, as plain accessors with no validation or derived values.
 */
package com.bokecc.room.drag.model;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;

public class CCAudienceUserInfo {
    private int auLowNum;
    private int auMiddleNum;
    private int auHighNum;

    public int getAuLowNum() {
        return auLowNum;
    }

    public int getAuMiddleNum() {
        return auMiddleNum;
    }

    public int getAuHighNum() {
        return auHighNum;
    }

    public ArrayList<CCUser> getUsers() {
        return users;
    }

    public void setAuLowNum(int auLowNum) {
        this.auLowNum = auLowNum;
    }

    public void setAuMiddleNum(int auMiddleNum) {
        this.auMiddleNum = auMiddleNum;
    }

    public void setAuHighNum(int auHighNum) {
        this.auHighNum = auHighNum;
    }

    public void setUsers(ArrayList<CCUser> users) {
        this.users = users;
    }

    /**
     * The list stays null until setUsers is called, and getUsers returns the stored reference, so
     * changes made by a caller show up here.
     */
    private ArrayList<CCUser> users;
}
