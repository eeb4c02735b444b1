/*
 * Relays live events from the SDK to the listener given to ZegoRoomManager.setLiveEventListener,
 * and ignores stream events.
 */
package com.bokecc.stream.zego;

import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;

import java.util.HashMap;

class LiveEventForwarder implements IZegoLiveEventCallback {
    final ZegoRoomManager manager;
    final ZegoLiveEventListener callback;

    LiveEventForwarder(ZegoRoomManager manager, ZegoLiveEventListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLiveEvent(int event, HashMap<String, String> info) {
        // The listener can be null, because setLiveEventListener passes it through without a
        // check.
        if (callback != null) {
            callback.onLiveEvent(event, info);
        }
    }

    @Override
    public void onStreamEvent(int event, String streamID, HashMap<String, String> info) {

    }
}
