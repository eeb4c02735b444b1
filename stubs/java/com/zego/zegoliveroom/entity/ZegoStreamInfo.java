// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom.entity;

/** Stand-in for the ZEGO live-room SDK: one stream in a room. */
public class ZegoStreamInfo {
    public String streamID;
    public String userID;
    public String userName;
    public String extraInfo;
}
