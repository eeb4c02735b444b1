/*
 * Carries one rush-answer round: an integer duration and status, the round's id and the id of the
 * user who rushed, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCRushAnswerInfo {
    /**
     * Stored as given, with no unit or lower bound checked, so 0 and negative values pass.
     */
    private int duration;
    private String rushAnswerId;
    private String rushUserId;
    private int status;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRushAnswerId() {
        return rushAnswerId;
    }

    public void setRushAnswerId(String rushAnswerId) {
        this.rushAnswerId = rushAnswerId;
    }

    public String getRushUserId() {
        return rushUserId;
    }

    public void setRushUserId(String rushUserId) {
        this.rushUserId = rushUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
