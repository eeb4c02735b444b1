/*
 * Live-event callback that only writes each event code under the manager's log tag; loginRoom
 * installs it, replacing any listener set through setLiveEventListener.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;

import java.util.HashMap;

class LiveEventLogger implements IZegoLiveEventCallback {
    final ZegoRoomManager manager;

    LiveEventLogger(ZegoRoomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLiveEvent(int event, HashMap<String, String> info) {
       Tools.log(manager.logTag,"onLiveEvent："+event);
    }

    /**
     * Stream events are dropped without logging.
     */
    @Override
    public void onStreamEvent(int event, String streamID, HashMap<String, String> info) {

    }
}
