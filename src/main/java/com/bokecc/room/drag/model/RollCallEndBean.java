/*
 * Holds the outcome of a finished roll call: three counts, a rate kept as text, and the list of
 * names not counted. Values are stored exactly as set; nothing computes the rate or checks that
 * the counts agree.
 */
package com.bokecc.room.drag.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RollCallEndBean implements Serializable {

    private int rollcallCount;
    private int realRollcallCount;
    private int notRollCallCount;
    private String rollcallRate;

    /**
     * Starts null, so getNotRollCallList returns null until setNotRollCallList runs. The setter
     * keeps the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<NotRollCallBean> NotRollCallList;


    public int getNotRollCallCount() {
        return notRollCallCount;
    }

    public ArrayList<NotRollCallBean> getNotRollCallList() {
        return NotRollCallList;
    }

    public int getRealRollcallCount() {
        return realRollcallCount;
    }

    public int getRollcallCount() {
        return rollcallCount;
    }

    public String getRollcallRate() {
        return rollcallRate;
    }

    public void setNotRollCallCount(int notRollCallCount) {
        this.notRollCallCount = notRollCallCount;
    }

    public void setNotRollCallList(ArrayList<NotRollCallBean> notRollCallList) {
        NotRollCallList = notRollCallList;
    }

    public void setRealRollcallCount(int realRollcallCount) {
        this.realRollcallCount = realRollcallCount;
    }

    public void setRollcallCount(int rollcallCount) {
        this.rollcallCount = rollcallCount;
    }

    public void setRollcallRate(String rollcallRate) {
        this.rollcallRate = rollcallRate;
    }

    /**
     * The list prints through each element's toString, e.g.
     * NotRollCallList=[NotRollCallBean{userName='a'}], or NotRollCallList=null when unset.
     */
    @Override
    public String toString() {
        return "RollCallEndBean{" +
                "rollcallCount=" + rollcallCount +
                ", realRollcallCount=" + realRollcallCount +
                ", notRollCallCount=" + notRollCallCount +
                ", rollcallRate=" + rollcallRate +
                ", NotRollCallList=" + NotRollCallList +
                '}';
    }

    /**
     * Also Serializable, so a RollCallEndBean with a filled list can be written by Java
     * serialization.
     */
    public static class NotRollCallBean implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            return "NotRollCallBean{" +
                    "userName='" + userName + '\'' +
                    '}';
        }
    }


}
