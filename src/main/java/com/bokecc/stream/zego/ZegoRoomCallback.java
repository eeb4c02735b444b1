/*
 * Receives Zego room events and forwards connection changes and stream changes to the live
 * manager's liveManagerListener. Disconnect, reconnect and temporary breaks become onDisconnect,
 * onReconnect and onTryToConnection. Each stream in an update becomes a CCStream that is reported
 * as joined or offline. Every forward first checks that a listener is set, so events that arrive
 * without one are dropped. Kick-out is logged, and the remaining events have empty bodies.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * 房间回调：断线、重连和流增删转给直播管理类的监听。
 */
class ZegoRoomCallback implements IZegoRoomCallback {
    /** onStreamUpdated的type：新增流 */
    private static final int STREAM_ADDED = 2001;
    final ZegoLiveManager manager;

    ZegoRoomCallback(ZegoLiveManager manager) {
        this.manager = manager;
    }

    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
        Tools.log("ZegoLiveManager", "onKickOut:" + reason);
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        if (manager.liveManagerListener != null) {
            manager.liveManagerListener.onDisconnect();
        }
    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
        if (manager.liveManagerListener != null) {
            manager.liveManagerListener.onReconnect();
        }
    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {
        // A temporary break is reported to the listener as a connection attempt, not as a
        // disconnect.
        if (manager.liveManagerListener != null) {
            manager.liveManagerListener.onTryToConnection();
        }
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        // Without a listener, the stream list is not converted at all.
        if (manager.liveManagerListener == null) {
            return;
        }
        for (ZegoStreamInfo info : streamList) {
            CCStream stream = new CCStream();
            stream.setUserid(info.userID);
            stream.setStreamId(info.streamID);
            // The stream id is split on "-", and the third piece gives the role: for "a-b-c",
            // parts[2] is "c". An id such as "a-b" or "a-b-" gives fewer than three pieces,
            // because split drops trailing empty strings, so the CCStream keeps its default role.
            String[] parts = info.streamID.split("-");
            // Every stream is marked as having both audio and video, without looking at the stream
            // info.
            stream.setHasAudio(true);
            stream.setHasVideo(true);
            if (parts.length > 2) {
                stream.setRole(BaseLiveManager.getRoleInt(parts[2]));
            }
            // Any type other than STREAM_ADDED counts as a removal and is reported through
            // onUserOffline with true.
            if (type == STREAM_ADDED) {
                manager.liveManagerListener.onUserJoined(stream);
            } else {
                manager.liveManagerListener.onUserOffline(stream, true);
            }
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {
    }

    @Override
    public void onNetworkQuality(String roomID, int quality, int ping) {
    }

    @Override
    public void onTokenWillExpired(String roomID, int remainTimeInSecond) {
    }
}
