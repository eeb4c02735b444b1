/*
 * Single callback receiving the media sync info as a raw JSONObject.
 */
package com.bokecc.sskt.base.callback;

import org.json.JSONObject;

/**
 * 房间事件的回调。
 */
public interface OnMediaSyncListener {

    void OnMediaSync(JSONObject info);
}
