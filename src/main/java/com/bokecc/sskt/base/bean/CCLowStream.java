package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCLowStream {
    /**
     * Holds one width value for a low stream, kept as a String rather than a number.
     */
    private String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
