/*
 * Publisher callback for the Zego engine that keeps, in a final field, the live manager it was
 * built with.
 */
package com.bokecc.stream.zego;

import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;

/**
 * 推流回调，持有直播管理类。
 */
class ZegoPublisherCallback implements IZegoLivePublisherCallback {
    final ZegoLiveManager manager;

    ZegoPublisherCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }
}
