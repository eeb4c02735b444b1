/*
 * Holds one page preview entry with a page number, an image URL and a selected flag.
 */
package com.bokecc.room.drag.model;

/**
 * Module: DocPreviewBean
 * <p>
 * 文档预览bean
 */
public class DocPreviewBean {

    private int page;               // 页码
    private String url;
    /**
     * Defaults to false; nothing here keeps only one preview selected at a time.
     */
    private boolean isSelected;

    public int getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
