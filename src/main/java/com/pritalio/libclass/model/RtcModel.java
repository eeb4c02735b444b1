package com.pritalio.libclass.model;

/**
 * The mute state of one user's streams as the engine reports it: 0 open, 1 muted.
 */
public class RtcModel {
    private int audioMute;
    private int videoMute;

    public int getAudioMute() {
        return audioMute;
    }

    public void setAudioMute(int audioMute) {
        this.audioMute = audioMute;
    }

    public int getVideoMute() {
        return videoMute;
    }

    public void setVideoMute(int videoMute) {
        this.videoMute = videoMute;
    }
}
