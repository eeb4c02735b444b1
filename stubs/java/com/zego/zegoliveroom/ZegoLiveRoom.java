// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the ZEGO live-room SDK (not served). No media flows: init and login succeed and
 * are reported on the main thread, a room holds no other streams, and the calls that configure
 * capture, publishing or playing are accepted.
 */
public class ZegoLiveRoom {
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface SDKContextEx {
        Application getAppContext();

        long getLogFileSize();

        IZegoLogHookCallback getLogHookCallback();

        String getLogPath();

        String getSoFullPath();

        String getSubLogFolder();
    }

    public static void setSDKContext(SDKContextEx context) {
    }

    public static void setTestEnv(boolean testEnv) {
    }

    public static void setConfig(String config) {
    }

    public static void setUser(String userID, String userName) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void requireHardwareEncoder(boolean required) {
    }

    /**
     * initSDK ignores the app ID and sign key and always reports 0 on the main thread; the SDK
     * checks them and can report a nonzero error.
     */
    public boolean initSDK(long appId, byte[] signKey, final IZegoInitSDKCompletionCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitSDK(0);
            }
        });
        return true;
    }

    public boolean unInitSDK() {
        return true;
    }

    /**
     * loginRoom always reports success with an empty stream list, so streams already published in
     * the room never appear, unlike the SDK, which returns them.
     */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    public void setCustomToken(String token) {
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setAudioBitrate(int bitrate) {
        return true;
    }

    public boolean setAudioChannelCount(int count) {
        return true;
    }

    public boolean setLatencyMode(int mode) {
        return true;
    }

    public boolean enableAECWhenHeadsetDetected(boolean enable) {
        return true;
    }

    public boolean enableAGC(boolean enable) {
        return true;
    }

    public boolean enablePreviewMirror(boolean enable) {
        return true;
    }

    public boolean enableViewMirror(boolean enable, String streamID) {
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public void setAppOrientation(int orientation) {
    }

    public boolean setPreviewRotation(int rotation) {
        return true;
    }

    public void setPreviewView(View view) {
    }

    public void setPreviewViewMode(int mode) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag, String extraInfo) {
        return true;
    }

    public boolean startPublishing2(String streamID, String title, int flag, int channelIndex) {
        return true;
    }

    public boolean startPublishing2(String streamID, String title, int flag, String extraInfo, int channelIndex) {
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean stopPublishing(int channelIndex) {
        return true;
    }

    public boolean startPlayingStream(String streamID, View view) {
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return true;
    }
}
