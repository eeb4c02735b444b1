/*
 * Plain holder for an id, a content string and a title, each with a getter and setter. Nothing is
 * validated, and every field stays null until set.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class BrainStom {
    private String brainStomID;
    private String content;
    private String tileName;

    public String getBrainStomID() {
        return brainStomID;
    }

    public void setBrainStomID(String brainStomID) {
        this.brainStomID = brainStomID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTileName() {
        return tileName;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }
}
