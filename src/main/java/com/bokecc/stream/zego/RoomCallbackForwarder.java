/*
 * Wraps the caller's room callback so that connection and stream events are first written to the
 * manager's log and then forwarded. ZegoRoomManager.setZegoRoomCallback installs it only after a
 * successful init. Each forwarding handler checks for a null callback first, so passing null
 * leaves just the logging.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

class RoomCallbackForwarder implements IZegoRoomCallback {

    final ZegoRoomManager manager;
    final IZegoRoomCallback callback;

    RoomCallbackForwarder(ZegoRoomManager manager, IZegoRoomCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        Tools.log(manager.logTag, "房间与server断开连接 errorCode :" + errorCode + " -roomID :" + roomID);
        if (callback != null) {
            callback.onDisconnect(errorCode, roomID);
        }
    }

    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
        Tools.log(manager.logTag, "您已被踢出房间 reason : " + reason + "-roomID :" + roomID);
        if (callback != null) {
            callback.onKickOut(reason, roomID, customReason);
        }
    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
        // errorCode is forwarded but left out of the log line.
        Tools.log(manager.logTag , "房间与server重新连接. roomID :" + roomID);
        if (callback != null) {
            callback.onReconnect(errorCode, roomID);
        }
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
        Tools.log(manager.logTag , "收到自定义消息. userID :" + userID + "userID :" + userName + "content :" + content + "roomID :" + roomID);
        if (callback != null) {
            callback.onRecvCustomCommand(userID, userName, content, roomID);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
        // The array is iterated directly, so streamList must be non-null; an empty array logs
        // nothing but is still forwarded.
        for (ZegoStreamInfo streamInfo : streamList) {
            Tools.log(manager.logTag , "房间内收到流额外信息更新." + " streamID : " + streamInfo.streamID + "userName :" + streamInfo.userName + "extraInfo :" + streamInfo.extraInfo);
        }
        if (callback != null) {
            callback.onStreamExtraInfoUpdated(streamList, roomID);
        }
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        // The type picks the message per stream; any type other than the two listed logs nothing
        // per stream, yet the list is still forwarded below.
        for (ZegoStreamInfo streamInfo : streamList) {
            // 2001: stream added, 2002: stream deleted
            if (type == 2001) {
                Tools.log(manager.logTag , "房间内收到流新增通知." + " streamID : " + streamInfo.streamID + " userName :" + streamInfo.userName + "extraInfo :" + streamInfo.extraInfo);
            } else if (type == 2002) {
                Tools.log(manager.logTag , "房间内收到流删除通知." + " streamID : " + streamInfo.streamID + "userName :" + streamInfo.userName + "extraInfo :" + streamInfo.extraInfo);
            }
        }
        if (callback != null) {
            callback.onStreamUpdated(type, streamList, roomID);
        }
    }

    /**
     * Network quality, room info and token-expiry events stop here; the wrapped callback never
     * sees them, even when one is set.
     */
    @Override
    public void onNetworkQuality(String roomID, int quality, int ping) {

    }

    @Override
    public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {

    }

    @Override
    public void onTokenWillExpired(String roomID, int remainTimeInSecond) {

    }

    @Override
    public void onTempBroken(int errCode, String roomID) {
        Tools.log(manager.logTag , "房间与server中断，SDK会尝试自动重连. roomID " + roomID);
        if (callback != null) {
            callback.onTempBroken(errCode, roomID);
        }
    }

}
