/*
 * Holds a parsed snapshot as filled in by SnapshotRequest: a map from page number to its
 * courseware items, and the window page value. getPages returns the same map that setPages stored.
 */
package com.bokecc.room.drag.view.drawboard.network;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

import java.util.HashMap;
import java.util.List;

public class SnapshotResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap<Integer, List<CCCoursewareInfo>> pages;
    private double window_page;

    public void setPages(HashMap<Integer, List<CCCoursewareInfo>> pages) {
        this.pages = pages;
    }

    public void setWindowPage(double window_page) {
        this.window_page = window_page;
    }

    public double getWindowPage() {
        return window_page;
    }

    public HashMap<Integer, List<CCCoursewareInfo>> getPages() {
        return pages;
    }
}
