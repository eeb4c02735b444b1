package com.bokecc.room.drag.model;

/**
 * How far a document is scrolled, as fractions of its size.
 */
public class DocScrollData {
    private double scrollX;
    private double scrollY;

    public double getScrollX() {
        return scrollX;
    }

    public double getScrollY() {
        return scrollY;
    }
}
