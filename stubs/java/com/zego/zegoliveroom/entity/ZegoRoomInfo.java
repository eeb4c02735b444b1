// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom.entity;

/** Stand-in for the ZEGO live-room SDK: room information, only passed as a type. */
public class ZegoRoomInfo {
}
