/*
 * Records the SDK init result on ZegoRoomManager before passing the error code on to the caller's
 * optional callback; a nonzero code also tears the SDK down.
 */
package com.bokecc.stream.zego;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

class InitSdkCallbackWrapper implements IZegoInitSDKCompletionCallback {

    final ZegoRoomManager manager;
    final IZegoInitSDKCompletionCallback callback;

    InitSdkCallbackWrapper(ZegoRoomManager manager, IZegoInitSDKCompletionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }


    /**
     * 初始化SDK结果回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onInitSDK(int errorCode) {
        if (errorCode == 0) {
            manager.setInitState(ZegoRoomManager.InitState.InitSuccessState);
        } else {
            manager.setInitState(ZegoRoomManager.InitState.InitFailureState);
            // unInitSdk moves the state on to WaitInitState and drops liveRoom, so the next
            // initSdk builds a fresh instance.
            manager.unInitSdk();
        }
        if (callback != null) {
            callback.onInitSDK(errorCode);
        }
    }
}
