/*
 * Holds a color string, stored as given without checks, and a selected flag; they start as null
 * and false until their setters run.
 */
package com.bokecc.room.drag.model;

public class PaintColor {
    private String mColor;
    private boolean isSelected;

    public String getColor() {
        return mColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
