// Plain stand-in for the web classroom's RTC engine (not available): the state of its connection.
package com.av.xrtc.type;

public enum ConnStateType {
    DISCONNECTED, CONNECTING, CONNECTED
}
