/*
 * Holds the state of one colour option: a resource id, a selected flag, a type and a visibility
 * flag, with plain accessors.
 */
package com.bokecc.room.drag.model;

public class ColorStatus {
    private int mResId;

    private boolean isSelected;
    private int type;

    public boolean getBtVisiable() {
        return isVisiable;
    }

    public void setBtVisiable(boolean btVisiable) {
        isVisiable = btVisiable;
    }

    /**
     * Visibility defaults to true while selection defaults to false; it is reached through
     * getBtVisiable and setBtVisiable, whose names differ from the field.
     */
    private boolean isVisiable = true;

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
