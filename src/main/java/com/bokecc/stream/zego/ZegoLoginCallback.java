/*
 * Handles the result of logging into a room. Before checking the result it installs the manager's
 * room callback. On success it notifies the listener, starts sound-level monitoring with the
 * manager's callback and routes live events through a ZegoLiveEventForwarder. It then turns each
 * stream already in the room into a CCStream and announces it with onUserJoined. On failure the
 * listener gets join failure 1001 instead of the SDK error code.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

class ZegoLoginCallback implements IZegoLoginCompletionCallback {
    final ZegoLiveManager manager;

    ZegoLoginCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        Tools.log("ZegoLiveManager", "loginZegoRoom:" + errorCode + ",zegoStreamInfos:" + zegoStreamInfos.length);
        ZegoRoomManager.getInstance().setZegoRoomCallback(manager.roomCallback);
        if (errorCode == 0) { //登录完成
            if (manager.liveManagerListener != null) {
                manager.liveManagerListener.onJoinChannelSuccess(); //加入直播间成功
            }
            // The manager's sound-level callback is attached before monitoring is started.
            ZegoSoundLevelMonitor.getInstance().setCallback(manager.soundLevelCallback);
            ZegoSoundLevelMonitor.getInstance().start();
            ZegoRoomManager.getInstance().setLiveEventListener(new ZegoLiveEventForwarder(this));
            for (ZegoStreamInfo info : zegoStreamInfos) {
                CCStream ccStream = new CCStream();
                ccStream.setUserid(info.userID);
                // The second dash-separated part selects the stream kind, so an ID such as "a-1-b"
                // yields "1", a screen-share stream. IDs need at least two parts, and three when
                // the kind is not 1, 10, 2 or 3, or the index lookups throw.
                String[] streams = info.streamID.split("-");
                if (streams[1].equals("1")) {//桌面共享流
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(true);
                    ccStream.setHasImprove(false);
                } else if (streams[1].equals("10")) {//增强直播流
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(true);
                } else if (streams[1].equals("2")) {//插播视频流
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(true);
                    ccStream.setInterCutVideo(true);
                } else if (streams[1].equals("3")) {//插播音频流
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(true);
                    ccStream.setInterCutVideo(false);
                    ccStream.setInterCutAudio(true);
                } else {
                    // Any other kind is treated as a user's camera stream, and the third ID part
                    // becomes its role through BaseLiveManager.getRoleInt.
                    ccStream.setRemoteIsLocal(false);
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(true);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(false);
                    ccStream.setRole(BaseLiveManager.getRoleInt(streams[2]));
                }
                // The full unsplit ID is kept, whatever the kind.
                ccStream.setStreamId(info.streamID);
                // Like the other listener calls, this one is made only when a listener is set.
                if (manager.liveManagerListener != null) {
                    manager.liveManagerListener.onUserJoined(ccStream);
                }
            }
        } else {
            if (manager.liveManagerListener != null) {
                // The SDK error code is not passed on, so every login failure reports 1001.
                manager.liveManagerListener.onJoinFailure(1001);
            }
        }
    }
}
