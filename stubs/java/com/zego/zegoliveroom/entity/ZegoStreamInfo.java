package com.zego.zegoliveroom.entity;

/** Stand-in for the ZEGO live-room SDK: one stream in a room. */
public class ZegoStreamInfo {
    public String streamID;
    public String userID;
    public String userName;
    public String extraInfo;
}
