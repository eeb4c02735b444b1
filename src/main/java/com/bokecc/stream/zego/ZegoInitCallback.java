/*
 * Receives the SDK init result and reports success, or the error code, to the manager's listener
 * when one is set. After either outcome it stores the media player singleton on the manager,
 * requests the room manager's live room and sets the audio device mode.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.utils.Tools;
import com.bokecc.stream.zego.player.MediaPlayerWrapper;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

class ZegoInitCallback implements IZegoInitSDKCompletionCallback {
    final ZegoLiveManager manager;

    ZegoInitCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitSDK(int errorCode) {
        if (errorCode == 0) {
            Tools.log("ZegoLiveManager", "initSDK-success");
            if (manager.liveManagerListener != null) {
                manager.liveManagerListener.onInitSuccess();
            }
        } else {
            Tools.log("ZegoLiveManager", "initSDK-fail:" + errorCode);
            if (manager.liveManagerListener != null) {
                manager.liveManagerListener.onInitFailure(errorCode);
            }
        }
        // These steps run whether init succeeded or failed, so the manager holds a media player
        // even after an init error.
        manager.mediaPlayer = MediaPlayerWrapper.getInstance();
        ZegoRoomManager.getInstance().getLiveRoom();
        ZegoLiveRoom.setAudioDeviceMode(6);
    }
}
