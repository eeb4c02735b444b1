/*
 * Holds one feedback option: a description, an integer issueId, and whether it is selected. The
 * selected flag starts false and changes only through setSelectFeedBack.
 */
package com.bokecc.room.drag.model;

/**
 * 反馈信息
 *
 */
public class FeedBackInfo {
    private String desc;
    private int issueId;
    private boolean isSelectFeedBack = false;


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public boolean isSelectFeedBack() {
        return isSelectFeedBack;
    }

    public void setSelectFeedBack(boolean selectFeedBack) {
        isSelectFeedBack = selectFeedBack;
    }
}
