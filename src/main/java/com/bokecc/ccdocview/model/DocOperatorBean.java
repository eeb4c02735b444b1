/*
 * Mutable holder for one document operation: document, room, record and user ids, file name, URL
 * and image domain, page and total pages, page title, mode and display ints, an operation string,
 * and two groups of four doubles. Each setter stores its value with no checks. Unset fields keep
 * Java defaults: null strings, zero numbers, and false for useSDK.
 */
package com.bokecc.ccdocview.model;

/**
 * 文档数据。
 */
public class DocOperatorBean {
    /**
     * display and pptDisplay are independent ints, and no constants for them are defined here.
     */
    private int display;
    /**
     * docId, docRoomId and roomId are separate fields; setting one leaves the others unchanged.
     */
    private String docId;
    private String docRoomId;
    private int docType;
    private String fileName;
    /**
     * heightR, leftR, topR and widthR form one group of four doubles, and the in-prefixed fields
     * form a second. Each of the eight is set separately, so nothing keeps a group consistent.
     */
    private double heightR;
    private double inHeightR;
    private double inLeftR;
    private double inTopR;
    private double inWidthR;
    private double leftR;
    private int mode;
    /**
     * operation is free text; no set of allowed values is defined in this class.
     */
    private String operation;
    /**
     * page and totalPage are set independently; nothing here keeps page within totalPage.
     */
    private int page;
    private String pageTitle;
    /**
     * picDomain and url are stored apart, and this class never joins them.
     */
    private String picDomain;
    private int pptDisplay;
    private String recordId;
    private String roomId;
    private int s;
    private double topR;
    private int totalPage;
    private String url;
    /**
     * This is a boolean here and in DocInfo, but an int in DocLibDocBean, so copying between them
     * needs an explicit conversion.
     */
    private boolean useSDK;
    /**
     * Spelled userid with a lowercase i, and its accessors follow that spelling (getUserid),
     * unlike userId in VideoStreamView.
     */
    private String userid;
    private double widthR;
    private int x;
    private int y;
    /**
     * The accessors keep the lowercase z after get and set: getzIndex and setzIndex.
     */
    private int zIndex;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocRoomId() {
        return docRoomId;
    }

    public void setDocRoomId(String docRoomId) {
        this.docRoomId = docRoomId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getHeightR() {
        return heightR;
    }

    public void setHeightR(double heightR) {
        this.heightR = heightR;
    }

    public double getInHeightR() {
        return inHeightR;
    }

    public void setInHeightR(double inHeightR) {
        this.inHeightR = inHeightR;
    }

    public double getInLeftR() {
        return inLeftR;
    }

    public void setInLeftR(double inLeftR) {
        this.inLeftR = inLeftR;
    }

    public double getInTopR() {
        return inTopR;
    }

    public void setInTopR(double inTopR) {
        this.inTopR = inTopR;
    }

    public double getInWidthR() {
        return inWidthR;
    }

    public void setInWidthR(double inWidthR) {
        this.inWidthR = inWidthR;
    }

    public double getLeftR() {
        return leftR;
    }

    public void setLeftR(double leftR) {
        this.leftR = leftR;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPicDomain() {
        return picDomain;
    }

    public void setPicDomain(String picDomain) {
        this.picDomain = picDomain;
    }

    public int getPptDisplay() {
        return pptDisplay;
    }

    public void setPptDisplay(int pptDisplay) {
        this.pptDisplay = pptDisplay;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public double getTopR() {
        return topR;
    }

    public void setTopR(double topR) {
        this.topR = topR;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public double getWidthR() {
        return widthR;
    }

    public void setWidthR(double widthR) {
        this.widthR = widthR;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
