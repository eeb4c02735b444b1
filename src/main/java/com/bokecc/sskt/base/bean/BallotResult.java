package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class BallotResult {
    private int ballotResultNum;
    private String content;

    public int getBallotResultNum() {
        return ballotResultNum;
    }

    public void setBallotResultNum(int ballotResultNum) {
        this.ballotResultNum = ballotResultNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
