/*
 * Describes one document page: id, file name, page index, URL, SDK flag, mode, size, document
 * type, step and userid. It is filled either by the JSON constructor, which accepts two key
 * spellings for name, id and page, or by setHistoryPageInfo, which reads a different key set and
 * leaves docType, step and userid untouched. A no-arg instance keeps the placeholder defaults
 * below, and being Serializable it can be written by Java serialization.
 */
package com.bokecc.ccdocview.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements Serializable {
    /**
     * These placeholders survive only when no JSON is parsed, or when parsing throws before
     * reaching them; a parsed but missing key gives "" or 0 instead, so pageIndex becomes 0, not
     * -1.
     */
    private String docId = "WhiteBorad";
    private String fileName = "WhiteBorad";
    private int pageIndex = -1;
    private String pageUrl = "#";
    private boolean isUseSDK;
    private int mDocMode;


    private int with;
    private int height;
    private int docType;
    private int step;
    private String userid;

    public PageInfo() {
    }

    /**
     * For each paired key the first wins when present: {"page":3,"pageNum":5} gives pageIndex 3,
     * while {"pageNum":5} gives 5.
     */
    public PageInfo(JSONObject jsonObject) {
        try {
            fileName = jsonObject.has("fileName") ? jsonObject.getString("fileName") : jsonObject.optString("docName");
            docId = jsonObject.has("docid") ? jsonObject.getString("docid") : jsonObject.optString("docId");
            pageIndex = jsonObject.has("page") ? jsonObject.getInt("page") : jsonObject.optInt("pageNum");
            pageUrl = jsonObject.optString("url");
            isUseSDK = jsonObject.optBoolean("useSDK");
            mDocMode = jsonObject.optInt("mode");
            with = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
            docType = jsonObject.optInt("docType");
            step = jsonObject.optInt("step");
            userid = jsonObject.optString("userid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDocType() {
        return docType;
    }

    public int getStep() {
        return step;
    }

    public String getUserid() {
        return userid;
    }

    public String getDocId() {
        return docId;
    }

    public int getDocMode() {
        return mDocMode;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getWith() {
        return with;
    }

    public boolean isUseSDK() {
        return isUseSDK;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocMode(int docMode) {
        mDocMode = docMode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Reads a history record: docId comes only from "encryptDocId" and pageIndex only from
     * "pageNum", so the other spellings the constructor accepts are ignored. Errors are printed,
     * not thrown, despite the declared JSONException.
     */
    public void setHistoryPageInfo(JSONObject jsonObject)throws JSONException {
        try {
                docId = jsonObject.optString("encryptDocId");
                fileName = jsonObject.has("fileName") ? jsonObject.getString("fileName") : jsonObject.optString("docName");
                pageIndex = jsonObject.optInt("pageNum");
                pageUrl = jsonObject.optString("url");
                isUseSDK = jsonObject.optBoolean("useSDK");
                mDocMode = jsonObject.optInt("mode");
                with = jsonObject.optInt("width");
                height = jsonObject.optInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setUseSDK(boolean useSDK) {
        isUseSDK = useSDK;
    }

    public void setWith(int with) {
        this.with = with;
    }

    /**
     * Only docId, pageIndex and pageUrl are printed.
     */
    @Override
    public String toString() {

        return "PageInfo{" +
                "docId='" + docId + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
