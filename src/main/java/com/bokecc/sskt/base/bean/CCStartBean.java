/*
 * Pairs a live id with a start flag read through getStart. The flag is false and the id null until
 * set.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCStartBean {
    private String liveId;
    private boolean start;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
