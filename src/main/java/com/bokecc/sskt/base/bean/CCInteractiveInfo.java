/*
 * Holds the dice activity's id and its integer status for a room. These are plain fields, each
 * with one getter and one setter and no checks.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCInteractiveInfo {
    private String dice_activity_id;
    private int dice_activity_status;

    public String getDice_activity_id() {
        return dice_activity_id;
    }

    public void setDice_activity_id(String dice_activity_id) {
        this.dice_activity_id = dice_activity_id;
    }

    public int getDice_activity_status() {
        return dice_activity_status;
    }

    public void setDice_activity_status(int dice_activity_status) {
        this.dice_activity_status = dice_activity_status;
    }
}
