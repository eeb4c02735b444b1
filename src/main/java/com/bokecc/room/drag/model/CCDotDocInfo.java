/*
 * Holds the state of one page of a document: ids and name, page index and total, picture domain,
 * page serial, URL, drawing data as an org.json JSONArray, and dot width and height. The class is
 * a Serializable holder with independent fields. No field is derived from another, and no setter
 * validates its input.
 */
package com.bokecc.room.drag.model;

import java.io.Serializable;

import org.json.JSONArray;

public class CCDotDocInfo implements Serializable {

    /**
     * Nothing ties pageIndex to totalPage, so callers must keep the index inside the page count
     * themselves.
     */
    private int pageIndex;
    private int totalPage;
    private String docId;
    private String docName;
    private String picDomain;
    private String pageSerial;
    private String url;
    /**
     * This field is written through setDrawData, not a setDrawArray method, and read back through
     * getDrawArray.
     */
    private JSONArray drawArray;
    /**
     * The two dot dimensions are floats with no unit or range defined here, and both default to 0
     * until set.
     */
    private float dotWidth;
    private float dotHeight;

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public float getDotHeight() {
        return dotHeight;
    }

    public float getDotWidth() {
        return dotWidth;
    }

    public JSONArray getDrawArray() {
        return drawArray;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPageSerial() {
        return pageSerial;
    }

    public String getPicDomain() {
        return picDomain;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUrl() {
        return url;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDotHeight(float dotHeight) {
        this.dotHeight = dotHeight;
    }

    public void setDotWidth(float dotWidth) {
        this.dotWidth = dotWidth;
    }

    /**
     * The array is stored by reference, so later changes to the caller's JSONArray are visible
     * through getDrawArray.
     */
    public void setDrawData(JSONArray drawArray) {
        this.drawArray = drawArray;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSerial(String pageSerial) {
        this.pageSerial = pageSerial;
    }

    public void setPicDomain(String picDomain) {
        this.picDomain = picDomain;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
