/*
 * Mutable holder of the drawing context that drawing events share; DrawTextBean extends it to add
 * text fields. Fields stay null or 0 until set, and the setters do no checks.
 */
package com.bokecc.sskt.base.doc;

/**
 * 一次画板绘制的公共信息：文档、页码、画笔颜色粗细、画板尺寸和推送类型。
 */
public class DrawBaseBean {
    /**
     * Document and file name the drawing belongs to, with the page kept as an int.
     */
    private String currentDocId;
    private String currentFileName;
    private int currentPage;
    private String currentDrawId;
    /**
     * Color is kept as text, while size is a float so fractional stroke widths fit.
     */
    private String currentColor;
    private float currentSize;
    /**
     * Board width and height are whole numbers, unlike the fractional coordinates that LinePoint
     * carries.
     */
    private int drawWidth;
    private int drawHeight;
    private int pusherType;

    public String getCurrentDocId() {
        return currentDocId;
    }

    public void setCurrentDocId(String currentDocId) {
        this.currentDocId = currentDocId;
    }

    public String getCurrentFileName() {
        return currentFileName;
    }

    public void setCurrentFileName(String currentFileName) {
        this.currentFileName = currentFileName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCurrentDrawId() {
        return currentDrawId;
    }

    public void setCurrentDrawId(String currentDrawId) {
        this.currentDrawId = currentDrawId;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public float getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(float currentSize) {
        this.currentSize = currentSize;
    }

    public int getDrawWidth() {
        return drawWidth;
    }

    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
    }

    public int getDrawHeight() {
        return drawHeight;
    }

    public void setDrawHeight(int drawHeight) {
        this.drawHeight = drawHeight;
    }

    public int getPusherType() {
        return pusherType;
    }

    public void setPusherType(int pusherType) {
        this.pusherType = pusherType;
    }
}
