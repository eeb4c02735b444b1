/*
 * Plain bean. Its getters and setters read and write the private fields with no checks or
 * conversion, apart from videoMuted, which is public and can be written without going through
 * setVideoMuted. audioMuted has a setter here but no getter. openCamera and openMicrophones are
 * kept as the int values given to them.
 */
package com.pritalio.libclass.model;

/**
 * One member of the class as the page lists it (message 1002), with the mute states the screen keeps.
 */
public class MemberModel {
    private int uid;
    private String userName;
    private String userRole;
    private int openCamera;
    private int openMicrophones;
    private boolean audioMuted;
    /**
     * Public, so direct writes skip setVideoMuted; isVideoMuted returns whichever value was
     * written last.
     */
    public boolean videoMuted;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(int openCamera) {
        this.openCamera = openCamera;
    }

    public int getOpenMicrophones() {
        return openMicrophones;
    }

    public void setOpenMicrophones(int openMicrophones) {
        this.openMicrophones = openMicrophones;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }
}
