// Plain stand-in for the classroom cloud client's RTC layer (not available): a stream's engine settings.
package com.bokecc.common.stream.bean;

/**
 * Stand-in for the classroom cloud client: what an RTC manager needs to join a room.
 */
public class CCStreamInfo {
    private String roomId;
    private int role;
    private int platform;
    private String userId;
    private boolean audio_quality_music;
    private int fluency_clarity;
    private boolean audioMode;
    private CCStreamAInfo agoraInfo;
    private CCStreamZInfo zegoInfo;
    private CCStreamTInfo trtcInfo;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAudio_quality_music() {
        return audio_quality_music;
    }

    public void setAudio_quality_music(boolean audio_quality_music) {
        this.audio_quality_music = audio_quality_music;
    }

    public int getFluency_clarity() {
        return fluency_clarity;
    }

    public void setFluency_clarity(int fluency_clarity) {
        this.fluency_clarity = fluency_clarity;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    public CCStreamAInfo getAgoraInfo() {
        return agoraInfo;
    }

    public void setAgoraInfo(CCStreamAInfo agoraInfo) {
        this.agoraInfo = agoraInfo;
    }

    public CCStreamZInfo getZegoInfo() {
        return zegoInfo;
    }

    public void setZegoInfo(CCStreamZInfo zegoInfo) {
        this.zegoInfo = zegoInfo;
    }

    public CCStreamTInfo getTrtcInfo() {
        return trtcInfo;
    }

    public void setTrtcInfo(CCStreamTInfo trtcInfo) {
        this.trtcInfo = trtcInfo;
    }
}
