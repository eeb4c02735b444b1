/*
 * Plain mutable holder for a vote: publisher id, vote id, count and type, each with a getter and a
 * setter and no checks.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class Vote {
    private String publisherId;
    /**
     * The int fields default to 0 until set, so 0 cannot be told apart from never set.
     */
    private int voteCount;
    private String voteId;
    private int voteType;

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
