// Plain stand-in for the web classroom's RTC engine (not available): a user's role in a channel.
package com.av.xrtc.type;

public enum RoleType {
    ANCHOR, AUDIENCE
}
