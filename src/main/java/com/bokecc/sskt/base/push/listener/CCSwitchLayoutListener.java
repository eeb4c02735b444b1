/*
 * Declares layout callbacks: a pre-live flag with a live id, a SetMain bean, and an int layout
 * code.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.SetMain;

/**
 * 推送消息的监听。
 */
public interface CCSwitchLayoutListener {

    void onPreStartLive(boolean isPreLive, String liveId);

    void onSetMainVideo(SetMain info);

    void onSwitchLayout(int layout);
}
