/*
 * Single shared controller for remote playback. It starts streams on the live room held by
 * ZegoRoomManager and keeps the player callback that callers hand it. startPlayingStream returns
 * false without reaching the engine until the room manager is initialized, and otherwise returns
 * the engine's own result.
 */
package com.bokecc.stream.zego;

import android.view.View;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * 拉流控制：按流ID开始、停止播放远端流。
 */
class ZegoPlayerController {
    private static final String TAG = "ZegoPlayerController";
    private static final ZegoPlayerController INSTANCE = new ZegoPlayerController();
    private IZegoLivePlayerCallback playerCallback;

    static ZegoPlayerController getInstance() {
        return INSTANCE;
    }

    void setPlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    boolean startPlayingStream(String streamId, View view) {
        Tools.log(TAG, "startPlayingStream:" + streamId);
        // This check must come first, because getLiveRoom is only asked for after initialization.
        if (!ZegoRoomManager.getInstance().isInitialized()) {
            return false;
        }
        ZegoLiveRoom room = ZegoRoomManager.getInstance().getLiveRoom();
        // The engine draws the stream into the given view, and the boolean it returns goes
        // straight back to the caller.
        return room.startPlayingStream(streamId, view);
    }

    void stopPlayingStream(String streamId) {
        Tools.log(TAG, "stopPlayingStream:" + streamId);
    }
}
