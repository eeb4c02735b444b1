/*
 * Pairs a number of seconds with a selected flag. There is no no-arg constructor, so every
 * instance starts with both values given explicitly; setters can change them later.
 */
package com.bokecc.room.drag.model;

public class NamedTime {
    private int mSeconds;
    private boolean isSelected;

    public NamedTime(int seconds, boolean selected) {
        this.mSeconds = seconds;
        this.isSelected = selected;
    }

    public int getSeconds() {
        return mSeconds;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSeconds(int seconds) {
        this.mSeconds = seconds;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
