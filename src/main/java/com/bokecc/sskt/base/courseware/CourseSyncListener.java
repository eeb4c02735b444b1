/*
 * Receiver for courseware sync pushes: class and doc sync objects or arrays, DOM operations,
 * courseware by type, interludes and server time.
 */
package com.bokecc.sskt.base.courseware;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课件同步消息的回调。
 */
public interface CourseSyncListener {

    void onClassSyncMessage(JSONObject object);

    void onCourseware(String type, JSONObject data);

    void onDocDomOperationSync(JSONArray array);

    void onDocSyncMessage(JSONObject object);

    void onDocSyncMessages(JSONArray array);

    void onInterlude(JSONObject object);

    void onServerTime(long time);
}
