/*
 * Player callback for the Zego engine that keeps, in a final field, the live manager it was built
 * with.
 */
package com.bokecc.stream.zego;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * 拉流回调，持有直播管理类。
 */
class ZegoPlayerCallback implements IZegoLivePlayerCallback {
    final ZegoLiveManager manager;

    ZegoPlayerCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }
}
