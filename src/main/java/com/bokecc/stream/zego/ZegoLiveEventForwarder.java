/*
 * Passes each live event type and info map from the room manager on to the listener of the manager
 * reached through the given login callback. The listener is read when each event arrives, and
 * events are dropped while none is set.
 */
package com.bokecc.stream.zego;

import java.util.HashMap;

class ZegoLiveEventForwarder implements ZegoLiveEventListener {
    final ZegoLoginCallback loginCallback;

    ZegoLiveEventForwarder(ZegoLoginCallback zegologincallback) {
        loginCallback = zegologincallback;
    }

    @Override
    public void onLiveEvent(int type, HashMap<String, String> infos) {
        if (loginCallback.manager.liveManagerListener != null) {
            loginCallback.manager.liveManagerListener.onLiveEvent(type, infos);
        }
    }
}
