/*
 * Wraps a single CCStream reference. The getter returns that same object, or null if none was set.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.stream.bean.CCStream;

/**
 * 房间数据。
 */
public class CCSubScriptionBean {
    private CCStream stream;

    public CCStream getStream() {
        return stream;
    }

    public void setStream(CCStream stream) {
        this.stream = stream;
    }
}
