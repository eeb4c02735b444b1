/*
 * Pairs a room id with a room name as two independent Strings, both null until their setters are
 * called.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class Room {
    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
