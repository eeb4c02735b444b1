package com.bokecc.room.drag.model;

/**
 * Where a document window stands, as fractions of the board's size.
 */
public class CCDomPosition {
    private double left;
    private double top;
    private double width;
    private double height;

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
