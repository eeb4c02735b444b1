// Plain stand-in for the web classroom's RTC engine (not available): the local audio figures it reports.
package com.av.xrtc.params;

public class LocalAudioStats {
    private int sentSampleRate;
    private int sentBitrate;

    public int getSentSampleRate() {
        return sentSampleRate;
    }

    public int getSentBitrate() {
        return sentBitrate;
    }
}
