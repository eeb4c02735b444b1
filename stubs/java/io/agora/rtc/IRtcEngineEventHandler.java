// Plain stand-in for the Agora RTC SDK 3.x (its engine is native code that can't load here): no media flows.
package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK 3.x: the engine's event callbacks (all empty here, as in the
 * SDK) and the statistics they carry.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * Only four of the SDK's statistics fields exist here, and the engine stub hands out this
     * class with all of them zero.
     */
    public static class RtcStats {
        public int lastmileDelay;
        public int txPacketLossRate;
        public int txAudioKBitRate;
        public int txVideoKBitRate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * This and the next two statistics classes carry none of the SDK's fields here.
     */
    public static class LastmileProbeResult {
    }

    public static class LocalAudioStats {
    }

    public static class LocalVideoStats {
    }

    public static class RemoteAudioStats {
        public int uid;
        public int receivedBitrate;
        public int jitterBufferDelay;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int receivedBitrate;
        public int packetLossRate;
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    /** Newer than the 3.4.0 SDK; the project's handler overrides it. */
    public void onClientRoleChangeFailed(int reason, int currentRole) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstLocalVideoFramePublished(int elapsed) {
    }

    public void onFirstLocalAudioFramePublished(int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
}
