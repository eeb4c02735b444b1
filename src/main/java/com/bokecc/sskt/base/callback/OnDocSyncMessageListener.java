/*
 * Two overloads of one callback name, taking either a JSONArray or a JSONObject payload.
 */
package com.bokecc.sskt.base.callback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间事件的回调。
 */
public interface OnDocSyncMessageListener {

    void OnDocSyncMessageReceived(JSONArray array);

    void OnDocSyncMessageReceived(JSONObject object);
}
