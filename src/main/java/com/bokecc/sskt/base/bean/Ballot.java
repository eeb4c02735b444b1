package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class Ballot {
    private String ballotId;
    private String tileName;

    public String getBallotId() {
        return ballotId;
    }

    public void setBallotId(String ballotId) {
        this.ballotId = ballotId;
    }

    public String getTileName() {
        return tileName;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }

    public static class Statisic {
    }
}
