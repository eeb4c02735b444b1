/*
 * Document permission callbacks: room authorization, a PPT template trigger with its auth state,
 * and the teacher status of each user.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnOperationDocListener {

    void onAuth(String roomId, boolean authorized);

    void onPPTTigger(String template, boolean authstate);

    void onSetTeacherStatus(String userId, boolean isTeacher);
}
