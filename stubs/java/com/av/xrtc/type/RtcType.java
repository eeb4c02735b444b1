// Plain stand-in for the web classroom's RTC engine (not available): the cloud vendor it runs on.
package com.av.xrtc.type;

public enum RtcType {
    Agora, TRtc, HRtc, WRtc
}
