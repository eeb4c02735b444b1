/*
 * Value holder for layout drag data: a layout type, a move-only flag and an integer width and
 * height. The constructor fills all four fields, the setters change them afterwards, and toString
 * gives a one-line form for logs.
 */
package com.bokecc.room.drag.model;

/**
 * Module:   CCDragData
 * <p>
 * 布局拖拽数据
 */
public class CCDragData {

    private int type;                // 布局类型
    private boolean onlyMove;        // 拖拽时只允许移动
    /**
     * Width and height are plain ints with no unit or range check, so zero or negative sizes are
     * accepted as given.
     */
    private int width;
    private int height;

    public CCDragData(int type, boolean onlyMove, int width, int height) {
        this.type = type;
        this.onlyMove = onlyMove;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isOnlyMove() {
        return onlyMove;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnlyMove(boolean onlyMove) {
        this.onlyMove = onlyMove;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // The label printed is "DragData", not the class name, which matters when searching logs.
        return "DragData{" +
                "type=" + type +
                ", onlyMove=" + onlyMove +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
