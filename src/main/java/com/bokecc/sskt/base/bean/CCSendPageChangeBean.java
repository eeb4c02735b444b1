/*
 * Carries the details of a document page change as a Serializable value object: a mode and page
 * number, the document's id, file name and URL, its width, height and page count, two flags, and a
 * list of recipient user ids. Every field is set and read through plain accessors with no checks.
 * An instance made with the no-argument constructor therefore holds zeros, false and nulls until
 * its setters run.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class CCSendPageChangeBean implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mode;
    private int page;
    private String docId;
    private String fileName;
    private int width;
    private int height;
    private int totalPage;
    private String url;
    private boolean useSDK;
    private boolean broadcast;
    /**
     * Stored and returned by reference: the getter hands back the same list the setter received,
     * so changes a caller makes to it show through this object, and a null list stays null.
     */
    private ArrayList<String> toUserIdList;

    public CCSendPageChangeBean(){
    }

    public String getDocId() {
        return docId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }

    public int getMode() {
        return mode;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<String> getToUserIdList() {
        return toUserIdList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setToUserIdList(ArrayList<String> toUserIdList) {
        this.toUserIdList = toUserIdList;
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

    public void setWidth(int width) {
        this.width = width;
    }
}
