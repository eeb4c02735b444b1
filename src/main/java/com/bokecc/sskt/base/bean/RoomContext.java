/*
 * Keeps the online users list by reference. The getter returns the very list passed in, or null if
 * none was.
 */
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;

/**
 * 房间上下文：在线用户列表。
 */
public class RoomContext {
    private ArrayList<CCUser> onLineUsers;

    public ArrayList<CCUser> getOnLineUsers() {
        return onLineUsers;
    }

    public void setOnLineUsers(ArrayList<CCUser> onLineUsers) {
        this.onLineUsers = onLineUsers;
    }
}
