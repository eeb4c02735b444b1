/*
 * Declares one callback that receives a JSONArray result.
 */
package com.bokecc.sskt.base.listener;

import org.json.JSONArray;

/**
 * 房间事件的回调。
 */
public interface CCDomSyncBackupListener {

    void onDocDomOperationSync(JSONArray result);
}
