// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom.callback;

/** Stand-in for the ZEGO live-room SDK: the result of initSDK. */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
