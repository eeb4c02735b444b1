/*
 * Sound level callback for the Zego engine that keeps, in a final field, the live manager it was
 * built with.
 */
package com.bokecc.stream.zego;

import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;

/**
 * 音量回调，持有直播管理类。
 */
class ZegoSoundLevelCallback implements IZegoSoundLevelCallback {
    final ZegoLiveManager manager;

    ZegoSoundLevelCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }
}
