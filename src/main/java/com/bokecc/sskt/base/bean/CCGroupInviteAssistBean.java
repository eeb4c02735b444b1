/*
 * Holds three strings (roomId, type and userId) behind plain accessors; type is kept as text
 * rather than a number, and every field starts null.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCGroupInviteAssistBean {
    private String roomId;
    private String type;
    private String userId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
