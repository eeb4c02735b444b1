/*
 * Mutable holder for one document's details: its ids, page count and position, image URLs and
 * thumbnail, dimensions, size and flags. RoomDocs keeps two lists of these. Setters store values
 * as given, with no checks. Unset fields keep Java defaults: null for the strings and the list,
 * zero for the numbers, and false for the flags.
 */
package com.bokecc.ccdocview.model;

import java.util.List;

/**
 * 文档数据。
 */
public class DocInfo {
    /**
     * The list passed to setAllImgUrls is stored by reference, so later changes made through
     * either handle show up in both.
     */
    private List<String> allImgUrls;
    private String docId;
    /**
     * docMode, docStatus and docType are bare ints; no constants for their values are defined in
     * this class.
     */
    private int docMode;
    private int docStatus;
    private int docType;
    private int height;
    /**
     * The field is mD5, but its accessors are named getMD5 and setMD5.
     */
    private String mD5;
    private String name;
    private int pageTotalNum;
    /**
     * position and pageTotalNum are set independently; nothing here checks one against the other.
     */
    private int position;
    private String roomId;
    private boolean setupTeacher;
    /**
     * size is a long, unlike the other numeric fields, so values beyond the int range fit.
     */
    private long size;
    private int step;
    private String thumbnailsUrl;
    private boolean useSDK;
    private int width;

    public List<String> getAllImgUrls() {
        return allImgUrls;
    }

    public void setAllImgUrls(List<String> allImgUrls) {
        this.allImgUrls = allImgUrls;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getDocMode() {
        return docMode;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMD5() {
        return mD5;
    }

    public void setMD5(String mD5) {
        this.mD5 = mD5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageTotalNum() {
        return pageTotalNum;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
