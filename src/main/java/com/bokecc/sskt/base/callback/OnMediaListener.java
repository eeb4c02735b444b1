/*
 * Per-user media callbacks: audio and video each take a string and two unnamed booleans, plus
 * camera angle and screen-share changes.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnMediaListener {

    void onAudio(String arg0, boolean arg1, boolean arg2);

    void onCameraAngle(String userId, String angleId);

    void onScreenShare(String userId, boolean isShare);

    void onVideo(String arg0, boolean arg1, boolean arg2);
}
