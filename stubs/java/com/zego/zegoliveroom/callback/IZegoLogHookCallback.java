// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom.callback;

/** Stand-in for the ZEGO live-room SDK: a callback the project only passes as a type. */
public interface IZegoLogHookCallback {
}
