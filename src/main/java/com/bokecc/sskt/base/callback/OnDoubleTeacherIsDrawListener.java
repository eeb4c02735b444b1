/*
 * Two boolean callbacks: whether drawing is allowed, and whether this user is set up as teacher.
 */
package com.bokecc.sskt.base.callback;

/**
 * 房间事件的回调。
 */
public interface OnDoubleTeacherIsDrawListener {

    void DoubleTeacherIsDraw(boolean allowDraw);

    void DoubleTeacherIsSetUpTeacher(boolean isSetupTeacher);
}
