/*
 * Single callback delivering an int event code plus a string-to-string map of event fields.
 */
package com.bokecc.sskt.base.callback;

import java.util.HashMap;

/**
 * 房间事件的回调。
 */
public interface CCLiveEventCallBack {

    void onLiveEvent(int evt, HashMap<String,String> event);
}
