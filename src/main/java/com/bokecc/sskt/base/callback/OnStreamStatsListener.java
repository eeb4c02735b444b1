/*
 * Single callback receiving the stream statistics as a CCPublicStream.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCPublicStream;

/**
 * 房间事件的回调。
 */
public interface OnStreamStatsListener {

    void OnStreamStats(CCPublicStream ccPublicStream);
}
