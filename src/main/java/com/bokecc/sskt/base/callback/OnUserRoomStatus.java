/*
 * Two callbacks, one for a user joining and one for a user exiting, each passing a
 * CCUserRoomStatus.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCUserRoomStatus;

/**
 * 房间事件的回调。
 */
public interface OnUserRoomStatus {

    void OnExitRoomUser(CCUserRoomStatus status);

    void OnJoinRoomUser(CCUserRoomStatus userRoomStatus);
}
