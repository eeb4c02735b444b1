/*
 * Describes the document page currently shown: mode, two timestamps, file name, document id, page
 * and page count, page title, user and live ids, URL, an SDK-URL flag, a document type and a step.
 * Each member is an independent field with its own accessors, and toString prints every field on
 * one line for logging.
 */
package com.bokecc.room.drag.model;

/**
 * Module: DocPageInfo
 * <p>
 * 文档第几页信息
 */
public class DocPageInfo {


    private int mode;           // 模式
    /**
     * Both times are stored as long values with no unit stated here, and nothing in this class
     * compares them.
     */
    private long currentTime;
    private long serverTime;
    private String fileName;
    private String docid;
    private int totalPage;
    /**
     * page is not checked against totalPage, so an out-of-range page is stored as given.
     */
    private int page;
    private String pageTitle;
    private String userid;
    private String liveid;
    private String url;

    private boolean useSDK;     // 是否使用SDK返回的URL地址
    /**
     * docType and step are unchecked ints that default to 0.
     */
    private int docType;
    private int step;

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDocType() {
        return docType;
    }

    public String getDocid() {
        return docid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLiveid() {
        return liveid;
    }

    public int getMode() {
        return mode;
    }

    public int getPage() {
        return page;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getStep() {
        return step;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // String fields are printed between single quotes, so an unset url appears as url='null'
        // and an empty one as url=''.
        return "DocPageInfo{" +
                "mode=" + mode +
                ", currentTime=" + currentTime +
                ", serverTime=" + serverTime +
                ", fileName='" + fileName + '\'' +
                ", docid='" + docid + '\'' +
                ", totalPage=" + totalPage +
                ", page=" + page +
                ", pageTitle='" + pageTitle + '\'' +
                ", userid='" + userid + '\'' +
                ", liveid='" + liveid + '\'' +
                ", url='" + url + '\'' +
                ", useSDK=" + useSDK +
                ", docType=" + docType +
                ", step=" + step +
                '}';
    }
}
