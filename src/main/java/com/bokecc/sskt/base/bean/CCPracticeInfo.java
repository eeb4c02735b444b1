/*
 * Carries a room's practice state: two integer status fields, an integer start time and the
 * teacher's sub-user id, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCPracticeInfo {
    private int roomPracticingStatus;
    /**
     * An int, so the start time keeps whatever unit the sender used, and it reads 0 until set.
     */
    private int startTime;
    private int status;
    private String teacherSubUserId;

    public int getRoomPracticingStatus() {
        return roomPracticingStatus;
    }

    public void setRoomPracticingStatus(int roomPracticingStatus) {
        this.roomPracticingStatus = roomPracticingStatus;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherSubUserId() {
        return teacherSubUserId;
    }

    public void setTeacherSubUserId(String teacherSubUserId) {
        this.teacherSubUserId = teacherSubUserId;
    }
}
