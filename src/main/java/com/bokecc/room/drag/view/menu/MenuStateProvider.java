package com.bokecc.room.drag.view.menu;

/**
 * What a room's menus ask of the room and tell it: the room's state (id, user, live time, camera,
 * mic, recording) and the actions of the menu buttons. Each room answers the ones its menus use.
 */
public abstract class MenuStateProvider {

    public String getRoomId() {
        return null;
    }

    public String getRoomName() {
        return null;
    }

    /** The name the status panel shows: the room's. */
    public String getUserName() {
        return getRoomName();
    }

    /** How long the class has been live, in seconds. */
    public long getCurrentTime() {
        return getLiveTime();
    }

    public long getLiveTime() {
        return 0;
    }

    /** The settings panel's mirror switch. */
    public boolean isTeacher() {
        return isMirror();
    }

    public boolean isCameraOn() {
        return isCameraOpen();
    }

    public boolean isCameraOpen() {
        return false;
    }

    public boolean isMicOn() {
        return isMicOpen();
    }

    public boolean isMicOpen() {
        return false;
    }

    public boolean isFrontCamera() {
        return true;
    }

    public boolean isMirror() {
        return false;
    }

    /** The settings panel's microphone switch. */
    public boolean isRecording() {
        return isMicOpen();
    }

    public void startLive() {
        onStartClass();
    }

    public void onStartClass() {
    }

    public void stopLive() {
    }

    public void pauseLive() {
    }

    public void resumeLive() {
    }

    public void leaveRoom() {
        onResetViews();
    }

    public void setCameraEnabled(boolean enabled) {
        onCameraChange(enabled);
    }

    public void onCameraChange(boolean open) {
    }

    /** The settings panel's camera switch. */
    public void setMicEnabled(boolean enabled) {
        onCameraChange(enabled);
    }

    public void onMicChange(boolean open) {
    }

    public void onSwitchCamera(boolean front) {
    }

    public void onMirrorChange(boolean mirror) {
    }

    public void onHandsUp(boolean handUp) {
    }

    /** The settings panel's camera facing switch (on: the front camera). */
    public void setRecordEnabled(boolean enabled) {
        onSwitchCamera(enabled);
    }

    /** The settings panel's microphone switch. */
    public void setShareEnabled(boolean enabled) {
        onMicChange(enabled);
    }

    /** The settings panel's mirror switch. */
    public void setStopEnabled(boolean enabled) {
        onMirrorChange(enabled);
    }

    public void onOpenFeedback() {
    }

    public void onShowFeedback() {
    }

    public void onRefresh() {
    }

    public void onResetViews() {
    }
}
