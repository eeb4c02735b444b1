/*
 * Holds an activity id string with three ints (dicePoint, status and type), written and read
 * through plain accessors.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCDiceInfo {
    private String activityId;
    /**
     * These ints are stored without range checks, so 0, negatives or large values are kept as
     * given; a fresh instance reads 0 for all three.
     */
    private int dicePoint;
    private int status;
    private int type;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getDicePoint() {
        return dicePoint;
    }

    public void setDicePoint(int dicePoint) {
        this.dicePoint = dicePoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
