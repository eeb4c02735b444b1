// Plain stand-in for the web classroom's RTC engine (not available): a remote user's audio figures.
package com.av.xrtc.params;

public class RemoteAudioStats {
    private int uid;
    private int networkTransportDelay;
    private int totalActiveTime;
    private int audioLossRate;
    private int receivedBitrate;

    public int getUid() {
        return uid;
    }

    public int getNetworkTransportDelay() {
        return networkTransportDelay;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public int getAudioLossRate() {
        return audioLossRate;
    }

    public int getReceivedBitrate() {
        return receivedBitrate;
    }
}
