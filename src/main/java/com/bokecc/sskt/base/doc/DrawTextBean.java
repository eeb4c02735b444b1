/*
 * A text drawing event: adds a label, position, box size, text size and a separate document size
 * to the fields inherited from DrawBaseBean.
 */
package com.bokecc.sskt.base.doc;

/**
 * 画板上的一段文字：内容、位置、字号和文档尺寸。
 */
public class DrawTextBean extends DrawBaseBean {
    private String label;
    /**
     * The position is float while the box size is int.
     */
    private float x;
    private float y;
    private int width;
    private int height;
    private int textSize;
    /**
     * The document size is held apart from drawWidth and drawHeight in the base, so one object
     * carries both sizes; the names are kept as written, including their mixed case.
     */
    private int ppt_width;
    private int ppt_Height;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPpt_width() {
        return ppt_width;
    }

    public void setPpt_width(int ppt_width) {
        this.ppt_width = ppt_width;
    }

    public int getPpt_Height() {
        return ppt_Height;
    }

    public void setPpt_Height(int ppt_Height) {
        this.ppt_Height = ppt_Height;
    }
}
