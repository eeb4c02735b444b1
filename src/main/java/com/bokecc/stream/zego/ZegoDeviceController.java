/*
 * Single shared holder of device and publish settings for the Zego room. Microphone and camera
 * switches are stored as the "audio" and "video" entries of publishConfig. Capture size, frame
 * rate and bitrate are kept in fields. Calls that reach the engine go through room(), so they do
 * nothing until ZegoRoomManager reports it is initialized.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.HashMap;

/**
 * 设备控制：麦克风、摄像头、采集参数和拉流视图模式，作用于当前的ZegoLiveRoom。
 */
class ZegoDeviceController {
    private static final String TAG = "ZegoDeviceController";
    private static final ZegoDeviceController INSTANCE = new ZegoDeviceController();

    /**
     * Holds only what enableMic, enableCamera or setPublishConfig put in. setPublishConfig swaps
     * the whole map, so after a null is passed there the next enableMic or enableCamera throws
     * NullPointerException.
     */
    private HashMap<String, Boolean> publishConfig = new HashMap<>();
    private int captureWidth;
    private int captureHeight;
    private int frameRate;
    private int videoBitrate;

    static ZegoDeviceController getInstance() {
        return INSTANCE;
    }

    /**
     * Yields null before ZegoRoomManager is initialized, and every caller here checks for that
     * before touching the engine.
     */
    private ZegoLiveRoom room() {
        return ZegoRoomManager.getInstance().isInitialized() ? ZegoRoomManager.getInstance().getLiveRoom() : null;
    }

    void enableMic(boolean enabled) {
        Tools.log(TAG, "enableMic:" + enabled);
        // A later call overwrites the earlier value under the same key, so the map always holds
        // the last switch state.
        publishConfig.put("audio", enabled);
    }

    void enableCamera(boolean enabled) {
        Tools.log(TAG, "enableCamera:" + enabled);
        publishConfig.put("video", enabled);
    }

    void activateAudioPlayStream(String streamId, boolean enabled) {
        Tools.log(TAG, "activateAudioPlayStream:" + streamId + "," + enabled);
    }

    void activateVideoPlayStream(String streamId, boolean enabled) {
        Tools.log(TAG, "activateVideoPlayStream:" + streamId + "," + enabled);
    }

    void setAppOrientation(int orientation) {
        ZegoLiveRoom room = room();
        if (room != null) {
            room.setAppOrientation(orientation);
        }
    }

    /**
     * Returns false before the room manager is initialized and true once a live room is available.
     */
    boolean setFrontCam(boolean front) {
        return room() != null;
    }

    void setCaptureSize(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    void setFrameRate(int fps) {
        frameRate = fps;
    }

    void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    void setPublishConfig(HashMap<String, Boolean> config) {
        // Keeps the caller's map object itself, so later changes made by the caller or through
        // enableMic show on both sides. getPublishConfig hands out that same object.
        publishConfig = config;
    }

    HashMap<String, Boolean> getPublishConfig() {
        return publishConfig;
    }

    void setPlayViewMode(int mode, String streamId) {
        Tools.log(TAG, "setPlayViewMode:" + mode + "," + streamId);
    }

    void setPreviewViewMode(int mode) {
        // Before initialization the mode is not stored anywhere, so a caller must set it again
        // once the room exists.
        ZegoLiveRoom room = room();
        if (room != null) {
            room.setPreviewViewMode(mode);
        }
    }
}
