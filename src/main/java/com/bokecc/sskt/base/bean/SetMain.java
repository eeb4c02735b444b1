/*
 * Wraps one uid String, which is null until setUid is called.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class SetMain {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
