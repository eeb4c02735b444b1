// Plain stand-in for the web classroom's RTC engine (not available): what the app hands it to start.
package com.av.xrtc.params;

import android.content.Context;

import com.av.xrtc.type.RtcType;

public abstract class InitParams {

    public abstract Context appContext();

    public abstract RtcType rtcType();

    public abstract String appId();

    public abstract String domain();

    public abstract String secretKey();
}
