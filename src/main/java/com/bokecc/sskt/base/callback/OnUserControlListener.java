/*
 * Two callbacks that share PPTRefreshInfo: one refreshes the PPT and the other refreshes the room.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.PPTRefreshInfo;

/**
 * 房间事件的回调。
 */
public interface OnUserControlListener {

    void onRefreshPPt(PPTRefreshInfo info);

    void onRefreshRoom(PPTRefreshInfo info);
}
