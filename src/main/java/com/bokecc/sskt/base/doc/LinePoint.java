/*
 * Point with a draw id whose public fields are set in the constructor and can be changed
 * afterwards.
 */
package com.bokecc.sskt.base.doc;

/**
 * 画笔轨迹上的一个点，坐标为相对画板宽高的比例(0~1)。
 */
public class LinePoint {
    public String drawId;
    public double x;
    public double y;

    public LinePoint(String drawId, double x, double y) {
        this.drawId = drawId;
        this.x = x;
        this.y = y;
    }
}
