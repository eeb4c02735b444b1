/*
 * Pairs an integer width with a selected flag. The only constructor takes the flag first, so new
 * PaintWidthEntity(true, 4) is a selected width of 4.
 */
package com.bokecc.room.drag.model;

public class PaintWidthEntity {

    private int width;
    private boolean isSelected;

    public int getWidth() {
        return width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PaintWidthEntity(boolean isSelected, int witdth){
        this.isSelected = isSelected;
        this.width = witdth;
    }
}
