/*
 * Mutable holder for one library entry: ids, names, URLs, creation time, and int fields for type,
 * mode, page count, size, status and flags. The accessors are uneven: some fields have only a
 * setter, and title has only a getter.
 */
package com.bokecc.room.drag.model;

/**
 * A document or video of the room's library, as the library list returns it.
 */
public class DocLibDocBean {
    private String id;
    private String name;
    /**
     * title has a getter but no setter, so code using this class cannot assign it; it reads null
     * unless it is filled some other way.
     */
    private String title;
    private String roomId;
    private String picDomain;
    private String docUrl;
    /**
     * create_time, size and retainMedia have setters only, so values put into them cannot be read
     * back through this class.
     */
    private String create_time;
    private int docType;
    private int mode;
    private int pageSize;
    /**
     * size is an int here but a long in DocInfo.
     */
    private int size;
    private int status;
    /**
     * useSDK is an int here but a boolean in DocInfo and DocOperatorBean, so moving it between
     * them needs a conversion.
     */
    private int useSDK;
    private int retainMedia;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A video's title. */
    public String getTitle() {
        return title;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPicDomain() {
        return picDomain;
    }

    public void setPicDomain(String picDomain) {
        this.picDomain = picDomain;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseSDK() {
        return useSDK;
    }

    public void setUseSDK(int useSDK) {
        this.useSDK = useSDK;
    }

    public void setRetainMedia(int retainMedia) {
        this.retainMedia = retainMedia;
    }
}
