/*
 * Hands the login state code and the room's stream list straight to the caller's callback;
 * loginRoom creates one wrapper per login attempt.
 */
package com.bokecc.stream.zego;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

class LoginCallbackWrapper implements IZegoLoginCompletionCallback {

    final ZegoRoomManager manager;
    final IZegoLoginCompletionCallback callback;

    LoginCallbackWrapper(ZegoRoomManager manager, IZegoLoginCompletionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoginCompletion(int stateCode, ZegoStreamInfo[] streamInfos) {
        // There is no null check, so loginRoom must be given a non-null callback.
        callback.onLoginCompletion(stateCode, streamInfos);
    }
}
