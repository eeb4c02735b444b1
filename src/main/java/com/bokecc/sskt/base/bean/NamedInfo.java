/*
 * Holds a roll call's duration together with publisher and rollcall ids. CCRoomConfig keeps one as
 * its namedInfo field.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class NamedInfo {
    /**
     * Stored as given and 0 when unset, with no unit or limit applied.
     */
    private int duration;
    private String publisherId;
    private String rollcallId;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getRollcallId() {
        return rollcallId;
    }

    public void setRollcallId(String rollcallId) {
        this.rollcallId = rollcallId;
    }
}
