// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

/** Stand-in for the ZEGO live-room SDK: live and stream events. */
public interface IZegoLiveEventCallback {
    void onLiveEvent(int event, HashMap<String, String> info);

    void onStreamEvent(int event, String streamID, HashMap<String, String> info);
}
