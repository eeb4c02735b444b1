/*
 * Holds audience and class counts as ints, alongside three Strings named auHigh, auLow and
 * auMiddle, each with a plain getter and setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class Count {
    /**
     * These three are Strings, so any numeric use needs parsing first, which fails on null or
     * non-numeric text.
     */
    private String auHigh;
    private String auLow;
    private String auMiddle;
    /**
     * Counts default to 0 and are not checked for negatives.
     */
    private int audienceCount;
    private int classCount;

    public String getAuHigh() {
        return auHigh;
    }

    public void setAuHigh(String auHigh) {
        this.auHigh = auHigh;
    }

    public String getAuLow() {
        return auLow;
    }

    public void setAuLow(String auLow) {
        this.auLow = auLow;
    }

    public String getAuMiddle() {
        return auMiddle;
    }

    public void setAuMiddle(String auMiddle) {
        this.auMiddle = auMiddle;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }
}
