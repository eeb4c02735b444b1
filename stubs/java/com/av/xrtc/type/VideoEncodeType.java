// Plain stand-in for the web classroom's RTC engine (not available): the video size it sends.
package com.av.xrtc.type;

public enum VideoEncodeType {
    VD_240P, VD_360P, VD_480P, VD_720P, VD_1080P
}
