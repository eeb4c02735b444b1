package com.bokecc.stream.trtc;

/**
 * Stand-in for the TRTC engine: asks the room for its current live id.
 */
public interface CCTrtcLiveCallback {

    String getLiveid();
}
