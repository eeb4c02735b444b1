// Plain stand-in for the TRTC engine's manager (its SDK is not served): no media flows.
package com.bokecc.stream.trtc;

/**
 * Stand-in for the TRTC engine: asks the room for its current live id.
 */
public interface CCTrtcLiveCallback {

    String getLiveid();
}
