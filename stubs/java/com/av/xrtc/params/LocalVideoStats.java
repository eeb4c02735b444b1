// Plain stand-in for the web classroom's RTC engine (not available): the local video figures it reports.
package com.av.xrtc.params;

public class LocalVideoStats {
    private int encodedBitrate;
    private int encodedFrameWidth;
    private int encodedFrameHeight;
    private int sentFrameRate;
    private int sentBitrate;

    public int getEncodedBitrate() {
        return encodedBitrate;
    }

    public int getEncodedFrameWidth() {
        return encodedFrameWidth;
    }

    public int getEncodedFrameHeight() {
        return encodedFrameHeight;
    }

    public int getSentFrameRate() {
        return sentFrameRate;
    }

    public int getSentBitrate() {
        return sentBitrate;
    }
}
