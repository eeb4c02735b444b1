/*
 * Plain holder for a ballot. The id and title have getters and setters, while options and type
 * have only getters in this class, so they are filled by something outside it.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class Ballot {
    private String ballotId;
    private String tileName;
    /** The options' texts, in order. */
    private java.util.ArrayList<String> options;
    /** 0 for a single choice, 1 for several. */
    private int type;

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

    public java.util.ArrayList<String> getOptions() {
        return options;
    }

    public int getType() {
        return type;
    }

    public static class Statisic {
    }
}
