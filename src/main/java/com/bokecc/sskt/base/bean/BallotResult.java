/*
 * Holds a result count and a list of statistics typed as VoteResult.Statisic, not Ballot's nested
 * Statisic. It has plain getters and setters and no checks.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class BallotResult {
    private int ballotResultNum;
    private java.util.ArrayList<VoteResult.Statisic> content;

    public int getBallotResultNum() {
        return ballotResultNum;
    }

    public void setBallotResultNum(int ballotResultNum) {
        this.ballotResultNum = ballotResultNum;
    }

    public java.util.ArrayList<VoteResult.Statisic> getContent() {
        return content;
    }

    public void setContent(java.util.ArrayList<VoteResult.Statisic> content) {
        this.content = content;
    }
}
