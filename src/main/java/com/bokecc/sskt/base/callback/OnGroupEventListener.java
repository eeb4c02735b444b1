/*
 * Group callbacks, most of them keyed by an int group id: an add with a task id, a list of changed
 * users, close, a create with the total group count and a callback string, a user removal with a
 * diff and a data string, and stop. Unlike the others, onstart receives a whole CCGroupBean
 * instead of an id.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import java.util.ArrayList;

/**
 * 房间事件的回调。
 */
public interface OnGroupEventListener {

    void onGroupAdd(int groupId, int taskId);

    void onGroupChangedUsers(int groupId, ArrayList<GroupUserChangeInfo> data);

    void onGroupClose(int groupId);

    void onGroupCreate(int groupId, int totalGroupCount, String callback);

    void onGroupUserRemove(int groupId, int diff, String data);

    void onStop(int groupId);

    void onstart(CCGroupBean info);
}
