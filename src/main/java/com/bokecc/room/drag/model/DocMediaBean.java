/*
 * Holds document media data as a document id, a dpData string, a handle string and a page number,
 * with plain accessors and no checks.
 */
package com.bokecc.room.drag.model;

/**
 * Module: DocMediaBean
 * <p>
 * 文档媒体bean
 */
public class DocMediaBean {

    private String docId;           // 文档id
    private String dpData;
    private String handle;
    /**
     * Defaults to 0 until set; no range or numbering base is enforced here.
     */
    private int pageNum;

    public String getDocId() {
        return docId;
    }

    public String getDpData() {
        return dpData;
    }

    public String getHandle() {
        return handle;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDpData(String dpData) {
        this.dpData = dpData;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
