// Plain stand-in for the web classroom's RTC engine (not available): how a video fills its view.
package com.av.xrtc.type;

public enum RenderMode {
    FIT, HIDDEN
}
