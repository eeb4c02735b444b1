/*
 * Describes one tool entry: an itemName, an integer resId, an integer type code and a selected
 * flag. It has only getters and setters, and all fields start as null, 0 or false. Serializable
 * lets instances be written whole by Java serialization.
 */
package com.bokecc.room.drag.model;

import java.io.Serializable;

public class ToolItem implements Serializable {
    private String itemName;
    private int resId;
    private int type;
    private boolean isSelected;

    public String getItemName() {
        return itemName;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
