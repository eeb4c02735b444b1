/*
 * Holds a room's documents split into two DocInfo lists, done and undone, plus an image host
 * string. The lists are stored and returned by reference and are null until set.
 */
package com.bokecc.ccdocview.model;

import java.util.ArrayList;

/**
 * 文档数据。
 */
public class RoomDocs {
    private ArrayList<DocInfo> doneDocs;
    private String imgHost;
    private ArrayList<DocInfo> undoneDocs;

    public ArrayList<DocInfo> getDoneDocs() {
        return doneDocs;
    }

    public void setDoneDocs(ArrayList<DocInfo> doneDocs) {
        this.doneDocs = doneDocs;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public ArrayList<DocInfo> getUndoneDocs() {
        return undoneDocs;
    }

    public void setUndoneDocs(ArrayList<DocInfo> undoneDocs) {
        this.undoneDocs = undoneDocs;
    }
}
