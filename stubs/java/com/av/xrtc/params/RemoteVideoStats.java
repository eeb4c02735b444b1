// Plain stand-in for the web classroom's RTC engine (not available): a remote user's video figures.
package com.av.xrtc.params;

/**
 * Nothing fills these fields, so every getter in this stub returns zero.
 */
public class RemoteVideoStats {
    private int uid;
    private int width;
    private int height;
    private int decoderOutputFrameRate;
    private int packetLossRate;
    private int totalActiveTime;
    private int receivedBitrate;

    public int getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDecoderOutputFrameRate() {
        return decoderOutputFrameRate;
    }

    public int getPacketLossRate() {
        return packetLossRate;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public int getReceivedBitrate() {
        return receivedBitrate;
    }
}
