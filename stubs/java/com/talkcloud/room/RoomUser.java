// Plain stand-in for the other classroom's room engine (not available): a user in the room.
package com.talkcloud.room;

public class RoomUser {
    private final String peerId;
    private final String nickName;
    private final int role;

    public RoomUser(String peerId, String nickName, int role) {
        this.peerId = peerId;
        this.nickName = nickName;
        this.role = role;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }
}
