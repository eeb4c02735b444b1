/*
 * Describes one drawing stroke to send. It records the document, page and file it belongs to, the
 * width and height, the colour and thickness, the point list, the owner's user id, a broadcast
 * flag and a list of target user ids. Getters and setters pass values through without checks or
 * copies.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.sskt.base.doc.LinePoint;
import java.util.ArrayList;

/**
 * 房间数据。
 */
public class CCSendDrawBean {
    /**
     * The broadcast flag and toUserIdList are independent fields, and nothing here stops both
     * being set or both being empty.
     */
    private boolean broadcast;
    private String color;
    private String docId;
    private String drawId;
    private String fileName;
    private int height;
    private String ownerUserId;
    private int page;
    /**
     * LinePoint objects in insertion order. The list is shared by reference, so adding points
     * after setPoints changes this bean.
     */
    private ArrayList<LinePoint> points;
    /**
     * A float, so fractional widths such as 1.5 are kept as set.
     */
    private float thickness;
    private ArrayList<String> toUserIdList;
    private int width;

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns null until setPoints has been called.
     */
    public ArrayList<LinePoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<LinePoint> points) {
        this.points = points;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public ArrayList<String> getToUserIdList() {
        return toUserIdList;
    }

    public void setToUserIdList(ArrayList<String> toUserIdList) {
        this.toUserIdList = toUserIdList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
