/*
 * Callback that receives a live event as a numeric type plus a map of string details.
 */
package com.bokecc.stream.zego;

import java.util.HashMap;

/**
 * 直播事件监听。
 */
public interface ZegoLiveEventListener {

    void onLiveEvent(int type, HashMap<String, String> infos);
}
