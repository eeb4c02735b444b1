/*
 * Keeps one user's permission flags, a setupTeacher flag and a hand-up flag as booleans, plus
 * camera angle and device status as Strings, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 用户在房间中的设置：音视频、聊天、画笔、翻页、共享等权限和状态。
 */
public class UserSetting {
    /**
     * All eight booleans default to false, so a fresh UserSetting grants nothing until setters
     * turn permissions on.
     */
    private boolean allowAudio;
    private boolean allowVideo;
    private boolean allowChat;
    private boolean allowDraw;
    private boolean allowPPT;
    private boolean allowShare;
    private boolean setupTeacher;
    /**
     * handUp is independent of the allow flags, so it can be true while allowAudio and allowVideo
     * stay false.
     */
    private boolean handUp;
    /**
     * cameraAngle is a String here, as in CCRoomConfig, so no numeric range is enforced.
     */
    private String cameraAngle;
    /**
     * deviceStatus is free-form text to this class, and its format is neither parsed nor checked.
     */
    private String deviceStatus;

    public boolean isAllowAudio() {
        return allowAudio;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
    }

    public boolean isAllowDraw() {
        return allowDraw;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public boolean isAllowPPT() {
        return allowPPT;
    }

    public void setAllowPPT(boolean allowPPT) {
        this.allowPPT = allowPPT;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public boolean isHandUp() {
        return handUp;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
